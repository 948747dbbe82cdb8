/*
 * Request that lists after-sale reasons for the given serviceType. The constructor sets only the
 * endpoint and loads no token.
 */
package com.zalrotix.jyshop.ui.mine.bean.request;

import com.zalrotix.wzluelib.http.BaseRequest;

/**
 * 描述: 售后原因列表
 */
public class ReturnOrRepGoodsReq extends BaseRequest {

    /**
     * 1 退款, 2 退货, 3 补发
     */
    public int serviceType;

    public ReturnOrRepGoodsReq() {
        this.url = "http://api.shop.example/api/saleafter/reasonList";
    }
}
