/*
 * Deletes the bank card named by userBankId; the constructor sets the endpoint but no token.
 */
package com.zalrotix.jyshop.ui.pay.bean.request;

import com.zalrotix.wzluelib.http.BaseRequest;

/**
 * 描述:删除银行卡
 */

public class DelectBankReq extends BaseRequest {
    public String userBankId;

    public DelectBankReq() {
        this.url = "http://api.shop.example/api/user/deleteBank";
    }
}
