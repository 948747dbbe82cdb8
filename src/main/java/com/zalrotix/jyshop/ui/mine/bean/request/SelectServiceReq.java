/*
 * Request that fetches one order product's service options by orderProductId. The constructor sets
 * only the endpoint, with no token.
 */
package com.zalrotix.jyshop.ui.mine.bean.request;

import com.zalrotix.wzluelib.http.BaseRequest;

/**
 * 描述: 选择服务类型（查询订单商品）
 */
public class SelectServiceReq extends BaseRequest {

    public String orderProductId;

    public SelectServiceReq() {
        this.url = "http://api.shop.example/api/saleafter/selectService";
    }
}
