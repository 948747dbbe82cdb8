/*
 * Request for the advisory detail endpoint, keyed by the String id, with the token taken from
 * JyApplication.loadToken() at construction.
 */
package com.zalrotix.jyshop.ui.home.bean.request;

import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.wzluelib.http.BaseRequest;

public class InformationDetailReq extends BaseRequest{

    public String id;

    public InformationDetailReq(){
        token= JyApplication.loadToken();
        this.url= "http://api.shop.example/api/advisory/detail";
    }
}
