/*
 * Order detail request keyed by an int orderId. The constructor sets the endpoint and the stored
 * token, and the reply maps onto EvaluateRes.
 */
package com.zalrotix.jyshop.ui.mine.bean.request;

import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.wzluelib.http.BaseRequest;

/**
 * 描述: 订单详情（评价、追加评价和订单详情页共用）
 */
public class EvaluateReq extends BaseRequest {

    public int orderId;

    public EvaluateReq() {
        this.url = "http://api.shop.example/api/order/detail";
        token = JyApplication.loadToken();
    }
}
