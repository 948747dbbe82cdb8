/*
 * Request that deletes one shipping address by addressId. The constructor sets only the endpoint,
 * with no token.
 */
package com.zalrotix.jyshop.ui.mine.bean.request;

import com.zalrotix.wzluelib.http.BaseRequest;

/**
 * 描述: 删除收货地址
 */
public class DeleteAddressReq extends BaseRequest {

    public String addressId;

    public DeleteAddressReq() {
        this.url = "http://api.shop.example/api/address/delete";
    }
}
