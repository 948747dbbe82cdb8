/*
 * Request for the advisory list, paged by the String field pages; the constructor sets the token
 * and the url.
 */
package com.zalrotix.jyshop.ui.home.bean.request;

import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.wzluelib.http.BaseRequest;

public class InformationReq extends BaseRequest{

    public String pages;

    public InformationReq(){
        token= JyApplication.loadToken();
        this.url= "http://api.shop.example/api/advisory/list";
    }

}
