/*
 * Logout request that carries the device id. The constructor sets only the endpoint and loads no
 * token.
 */
package com.zalrotix.jyshop.ui.mine.bean.request;

import com.zalrotix.wzluelib.http.BaseRequest;

/**
 * 描述: 退出登录
 */
public class LoginOutReq extends BaseRequest {

    public String deviceId;

    public LoginOutReq() {
        this.url = "http://api.shop.example/api/logout";
    }
}
