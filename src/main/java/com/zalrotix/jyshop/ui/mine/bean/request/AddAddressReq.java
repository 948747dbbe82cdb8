/*
 * Request for adding a shipping address. The caller fills the public region, consignee, phone and
 * street fields, the constructor fixes the endpoint, and no token is loaded here.
 */
package com.zalrotix.jyshop.ui.mine.bean.request;

import com.zalrotix.wzluelib.http.BaseRequest;

/**
 * 描述: 新增收货地址
 */
public class AddAddressReq extends BaseRequest {

    public String provinceName;

    public String cityName;

    public String districtName;

    public String userName;

    public String userPhone;

    public String userAdress;

    public AddAddressReq() {
        this.url = "http://api.shop.example/api/address/add";
    }
}
