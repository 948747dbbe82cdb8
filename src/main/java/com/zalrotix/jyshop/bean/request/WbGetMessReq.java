/*
 * Request aimed at the Weibo user-info API, holding a uid and the Weibo SDK's Oauth2AccessToken
 * object rather than a plain token string.
 */
package com.zalrotix.jyshop.bean.request;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.zalrotix.wzluelib.http.BaseRequest;

public class WbGetMessReq extends BaseRequest {

    public String uid;

    public Oauth2AccessToken access_token;

    public WbGetMessReq() {
        this.url = "https://api.weibo.com/2/eps/user/info.json";
    }
}
