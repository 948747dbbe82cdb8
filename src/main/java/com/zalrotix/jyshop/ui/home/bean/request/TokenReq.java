/*
 * Parameterless request for the keepActive endpoint; the constructor does not set a token itself.
 */
package com.zalrotix.jyshop.ui.home.bean.request;

import com.zalrotix.wzluelib.http.BaseRequest;

public class TokenReq extends BaseRequest {

    public TokenReq(){
        this.url= "http://api.shop.example/api/keepActive";
    }
}
