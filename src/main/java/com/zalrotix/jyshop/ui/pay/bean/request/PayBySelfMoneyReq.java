/*
 * Balance payment request naming an order by orderNumber and orderPayNumber, sent with the stored
 * login token.
 */
package com.zalrotix.jyshop.ui.pay.bean.request;

import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.wzluelib.http.BaseRequest;

/**
 * 描述:余额支付
 */

public class PayBySelfMoneyReq extends BaseRequest {

    public PayBySelfMoneyReq() {
        this.token = JyApplication.loadToken();
        this.url = "http://api.shop.example/api/buy/payBySelfMoney";
    }

    public String orderPayNumber;
    public String orderNumber;
}
