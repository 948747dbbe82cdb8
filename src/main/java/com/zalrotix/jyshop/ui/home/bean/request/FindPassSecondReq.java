/*
 * Request that sends loginPassword together with telephone and sessionId to the
 * forgetUpdatePassword endpoint, and sets no token.
 */
package com.zalrotix.jyshop.ui.home.bean.request;

import com.zalrotix.wzluelib.http.BaseRequest;

public class FindPassSecondReq extends BaseRequest{

    public String loginPassword;

    public String telephone;

    public String sessionId;

    public FindPassSecondReq(){
        this.url="http://api.shop.example/api/forgetUpdatePassword";
    }
}
