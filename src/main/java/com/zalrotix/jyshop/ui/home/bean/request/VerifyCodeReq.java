/*
 * Request that sends a telephone number to the SMS verify-code endpoint, without a token.
 */
package com.zalrotix.jyshop.ui.home.bean.request;

import com.zalrotix.wzluelib.http.BaseRequest;

public class VerifyCodeReq extends BaseRequest{

    public String telephone;

    public VerifyCodeReq(){
        this.url="http://api.shop.example/api/sms/sendVerifyCode";
    }


}
