/*
 * Logistics tracking request identified by orderId plus shipSendAddressId. The constructor sets
 * the endpoint and copies the stored token into the inherited field.
 */
package com.zalrotix.jyshop.ui.mine.bean.request;

import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.wzluelib.http.BaseRequest;

/**
 * 描述: 物流跟踪
 */
public class LogisticsTrackingReq extends BaseRequest {

    public String orderId;

    public String shipSendAddressId;

    public LogisticsTrackingReq() {
        this.url = "http://api.shop.example/api/order/logistics";
        token = JyApplication.loadToken();
    }
}
