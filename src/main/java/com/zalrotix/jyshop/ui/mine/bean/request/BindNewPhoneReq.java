/*
 * Request that binds a new phone number, using its verification code and session id. The
 * constructor sets only the endpoint and loads no token.
 */
package com.zalrotix.jyshop.ui.mine.bean.request;

import com.zalrotix.wzluelib.http.BaseRequest;

/**
 * 描述: 绑定新手机号
 */
public class BindNewPhoneReq extends BaseRequest {

    public String telphone;

    public String verificationCode;

    public String sessionId;

    public BindNewPhoneReq() {
        this.url = "http://api.shop.example/api/user/bindPhone";
    }
}
