/*
 * Request for the newest-version endpoint; deviceType stays 0, the Java default for an int field,
 * unless the caller sets it.
 */
package com.zalrotix.jyshop.ui.home.bean.request;

import com.zalrotix.wzluelib.http.BaseRequest;

public class AppupdataReq extends BaseRequest{

    public int deviceType;


    public AppupdataReq(){

        this.url= "http://api.shop.example/api/version/newest";
    }
}
