/*
 * Request bean aimed at the waitCustomInfo endpoint; pageSize starts at 10 while orderId and
 * OrderStatus start null.
 */
package com.zalrotix.jyshop.ui.customized.bean.request;

import com.zalrotix.wzluelib.http.BaseRequest;

public class MyCustomReq extends BaseRequest {

    public MyCustomReq() {
        url = "http://api.shop.example/api/customization/waitCustomInfo";
    }

    public String orderId;

    public int pageSize = 10;

    public String OrderStatus;
}
