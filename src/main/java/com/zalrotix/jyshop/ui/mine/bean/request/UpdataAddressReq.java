/*
 * Request that edits a shipping address. It has the same fields as AddAddressReq, plus the
 * addressId that picks the record, and the constructor sets only the endpoint, with no token.
 */
package com.zalrotix.jyshop.ui.mine.bean.request;

import com.zalrotix.wzluelib.http.BaseRequest;

/**
 * 描述: 修改收货地址
 */
public class UpdataAddressReq extends BaseRequest {

    public String addressId;

    public String provinceName;

    public String cityName;

    public String districtName;

    public String userName;

    public String userPhone;

    public String userAdress;

    public UpdataAddressReq() {
        this.url = "http://api.shop.example/api/address/update";
    }
}
