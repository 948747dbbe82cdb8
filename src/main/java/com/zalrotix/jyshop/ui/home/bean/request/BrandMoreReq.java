/*
 * Request for the brand endpoint that carries sortId; the token comes from
 * JyApplication.loadToken() when the object is built.
 */
package com.zalrotix.jyshop.ui.home.bean.request;

import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.wzluelib.http.BaseRequest;

public class BrandMoreReq extends BaseRequest {

    public String sortId;


    public BrandMoreReq(){
        token= JyApplication.loadToken();
        this.url= "http://api.shop.example/api/brand/brand";
    }
}
