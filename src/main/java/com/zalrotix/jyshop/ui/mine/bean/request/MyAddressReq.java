/*
 * Describes one page of the user's delivery-address list request, sent to the address list
 * endpoint.
 */
package com.zalrotix.jyshop.ui.mine.bean.request;

import com.zalrotix.wzluelib.http.BaseRequest;

/**
 * 描述: 收货地址列表（addressId 为上一页最后一条的地址Id，空串为第一页）
 */
public class MyAddressReq extends BaseRequest {

    public String addressId;

    /**
     * Ten addresses per page unless a caller sets another count.
     */
    public int pageSize = 10;

    public MyAddressReq() {
        this.url = "http://api.shop.example/api/address/list";
    }
}
