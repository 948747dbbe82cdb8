/*
 * Request that marks one shipping address as the default by addressId. The constructor sets only
 * the endpoint, with no token.
 */
package com.zalrotix.jyshop.ui.mine.bean.request;

import com.zalrotix.wzluelib.http.BaseRequest;

/**
 * 描述: 设置默认收货地址
 */
public class SetDefaultAddressReq extends BaseRequest {

    public String addressId;

    public SetDefaultAddressReq() {
        this.url = "http://api.shop.example/api/address/setDefault";
    }
}
