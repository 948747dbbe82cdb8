/*
 * Registration request carrying telephone, loginPassword, verificationCode, userName and
 * sessionId; its constructor sets only the url, not a token.
 */
package com.zalrotix.jyshop.ui.home.bean.request;

import com.zalrotix.wzluelib.http.BaseRequest;

public class RegistReq extends BaseRequest {


    public String telephone;

    public String loginPassword;

    public String verificationCode;

    public String userName;

    public String sessionId;

    public RegistReq(){
        this.url="http://api.shop.example/api/register";
    }
}
