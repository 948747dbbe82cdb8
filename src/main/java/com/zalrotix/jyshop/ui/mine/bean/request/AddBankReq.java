/*
 * Request that adds a bank card. The constructor sets only the endpoint, and the caller fills in
 * the card number and the holder name.
 */
package com.zalrotix.jyshop.ui.mine.bean.request;

import com.zalrotix.wzluelib.http.BaseRequest;

/**
 * 描述: 添加银行卡
 */
public class AddBankReq extends BaseRequest {

    public String bankCard;

    public String userName;

    public AddBankReq() {
        this.url = "http://api.shop.example/api/user/addBank";
    }
}
