/*
 * Request for the shop's WeChat prepay endpoint, holding terminal IP, order number and merchant
 * trade number; the constructor fixes the URL.
 */
package com.zalrotix.jyshop.bean.request;

import com.zalrotix.wzluelib.http.BaseRequest;

public class JyPayReq extends BaseRequest {

    public String ip;  // 终端IP
    public String orderNumber;
    public String outTradeNo; // 商户订单号

    public JyPayReq() {
        this.url = "http://api.shop.example/api/wx/prepay";
    }
}
