/*
 * Stand-in for com.tencent.connect.auth.QQToken of the Tencent QQ open SDK, which Maven Central
 * does not serve. It only keeps the app id, open id and access token that Tencent is given; the
 * app passes it on to UserInfo and reads nothing from it.
 */
package com.tencent.connect.auth;

public class QQToken {
    private final String appId;
    private String openId;
    private String accessToken;
    private String expiresIn;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
    }
}
