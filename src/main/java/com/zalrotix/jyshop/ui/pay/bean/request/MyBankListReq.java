/*
 * Fetches the user's bank card list; the constructor sets only the endpoint.
 */
package com.zalrotix.jyshop.ui.pay.bean.request;

import com.zalrotix.wzluelib.http.BaseRequest;

/**
 * 描述:  我的银行卡列表请求类
 */

public class MyBankListReq extends BaseRequest {

    public MyBankListReq() {
        this.url = "http://api.shop.example/api/user/myBank";
    }

}
