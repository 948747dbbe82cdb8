/*
 * Login request with name, password, device and openId fields; it sets no token, and deviceType
 * starts at 1 unless it is overwritten.
 */
package com.zalrotix.jyshop.ui.home.bean.request;

import com.zalrotix.wzluelib.http.BaseRequest;

public class LoginReq extends BaseRequest{

    public String loginName;

    public String loginPassword;

    public int deviceType=1;

    public String deviceId;

    public String openId;

    public LoginReq(){
        this.url="http://api.shop.example/api/login";
    }
}
