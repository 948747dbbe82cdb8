/*
 * Request for the shop's add-order endpoint, holding a pay number, an amount kept as a string and
 * an integer pay type.
 */
package com.zalrotix.jyshop.bean.request;

import com.zalrotix.wzluelib.http.BaseRequest;

public class PayOrderReq extends BaseRequest {

    public String payNumber;
    public String addMoney;
    public int payType;

    public PayOrderReq() {
        this.url = "http://api.shop.example/api/buy/addOrder";
    }
}
