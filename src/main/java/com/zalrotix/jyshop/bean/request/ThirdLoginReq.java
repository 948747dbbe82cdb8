/*
 * Request for the shop's third-party login endpoint, holding login type, open id, nickname, avatar
 * image and device id, with device type defaulting to "1".
 */
package com.zalrotix.jyshop.bean.request;

import com.zalrotix.wzluelib.http.BaseRequest;

public class ThirdLoginReq extends BaseRequest {

    public ThirdLoginReq() {
        this.url = "http://api.shop.example/api/thirdLogin";
    }

    public int loginType;
    public String openId;
    public String nickname;
    public String picImg;
    public String deviceId;
    public String deviceType = "1";
}
