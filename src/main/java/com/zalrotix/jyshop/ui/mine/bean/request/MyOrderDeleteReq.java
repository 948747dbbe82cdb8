/*
 * Order request keyed only by orderNumber. The constructor sets the delete endpoint as the default
 * and loads no token.
 */
package com.zalrotix.jyshop.ui.mine.bean.request;

import com.zalrotix.wzluelib.http.BaseRequest;

/**
 * 描述: 删除订单、取消订单、确认收货（调用方按操作改写 url）
 */
public class MyOrderDeleteReq extends BaseRequest {

    public String orderNumber;

    public MyOrderDeleteReq() {
        this.url = "https://api.shop.example/api/order/deleteOrder";
    }
}
