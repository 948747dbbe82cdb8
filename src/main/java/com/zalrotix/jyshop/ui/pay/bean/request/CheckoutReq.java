/*
 * Checkout request carrying productNumbers, with the stored login token set on construction.
 */
package com.zalrotix.jyshop.ui.pay.bean.request;

import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.wzluelib.http.BaseRequest;

public class CheckoutReq extends BaseRequest {

    public CheckoutReq(){
        this.token = JyApplication.loadToken();
        this.url = "http://api.shop.example/api/buy/checkout";
    }
    public String productNumbers;


}
