/*
 * Request for the money-info endpoint that carries lastMoneyId as a String; the token is read from
 * JyApplication.loadToken() after the url is set.
 */
package com.zalrotix.jyshop.ui.home.bean.request;

import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.wzluelib.http.BaseRequest;

public class RemainMoneyDetailReq extends BaseRequest {

    public String lastMoneyId;

    public RemainMoneyDetailReq() {
        this.url = "http://api.shop.example/api/user/getMoneyInfo";
        token = JyApplication.loadToken();
    }
}
