package com.zalrotix.jyshop.ui.mine.bean.request;

import com.zalrotix.wzluelib.http.BaseRequest;

/**
 * 描述: 我的订单列表（orderId 为上一页最后一条的订单Id，空串为第一页）
 */
public class MyOrderReq extends BaseRequest {

    public String orderId;

    public int pageSize;

    /**
     * 空串 全部, 1 待付款, 4 待收货, 6 已完成, 11 已取消
     */
    public String orderStatus;

    public MyOrderReq() {
        this.url = "http://api.shop.example/api/order/list";
    }
}
