/*
 * Request that sends telephone, verificationCode and sessionId to the forgetPassword endpoint; its
 * constructor sets no token.
 */
package com.zalrotix.jyshop.ui.home.bean.request;

import com.zalrotix.wzluelib.http.BaseRequest;

public class FindPassFirstReq extends BaseRequest{

    public String telephone;

    public String verificationCode;

    public String sessionId;


    public FindPassFirstReq(){
        this.url="http://api.shop.example/api/forgetPassword";
    }
}
