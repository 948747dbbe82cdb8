/*
 * Paged request for orders that can still get after-sale service. The constructor sets the
 * endpoint and stored token, and orderId is the cursor.
 */
package com.zalrotix.jyshop.ui.mine.bean.request;

import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.wzluelib.http.BaseRequest;

/**
 * 描述: 可申请售后的订单列表（orderId 为上一页最后一条的订单Id，空串为第一页）
 */
public class AfterSaleApplyReq extends BaseRequest {

    public String orderId;

    public AfterSaleApplyReq() {
        this.url = "http://api.shop.example/api/saleafter/orderList";
        token = JyApplication.loadToken();
    }
}
