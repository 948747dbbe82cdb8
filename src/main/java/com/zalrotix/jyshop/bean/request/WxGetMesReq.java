/*
 * Request for the WeChat userinfo API, holding the access_token and openid pair that the oauth2
 * access_token call targeted by WxLoginReq returns.
 */
package com.zalrotix.jyshop.bean.request;

import com.zalrotix.wzluelib.http.BaseRequest;

public class WxGetMesReq extends BaseRequest {

    /**
     * access_token : ACCESS_TOKEN
     * openid : OPENID
     * */

    public String access_token;

    public String openid;

    public WxGetMesReq() {
        this.url = "https://api.weixin.qq.com/sns/userinfo";
    }
}
