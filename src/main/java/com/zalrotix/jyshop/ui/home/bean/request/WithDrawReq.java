/*
 * Request for the subMoney endpoint that carries money and userBankId as Strings, with the token
 * read from JyApplication.loadToken() at construction.
 */
package com.zalrotix.jyshop.ui.home.bean.request;

import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.wzluelib.http.BaseRequest;

public class WithDrawReq extends BaseRequest {

    public String money;

    public String userBankId;

    public WithDrawReq() {
        this.url = "http://api.shop.example/api/user/subMoney";
        token = JyApplication.loadToken();
    }
}
