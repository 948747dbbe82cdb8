/*
 * Request for WeChat's OAuth2 access_token endpoint, which exchanges an authorization code, with
 * app id, secret and grant type, for an access token.
 */
package com.zalrotix.jyshop.bean.request;

import com.zalrotix.wzluelib.http.BaseRequest;

public class WxLoginReq extends BaseRequest {

    public String appid;
    public String secret;
    public String code;
    public String grant_type;

    public WxLoginReq () {
        this.url = "https://api.weixin.qq.com/sns/oauth2/access_token";
    }
}
