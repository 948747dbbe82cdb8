package com.zalrotix.jyshop.bean.response;

import com.google.gson.annotations.SerializedName;
import com.zalrotix.wzluelib.http.IJsonObj;

import java.io.Serializable;

/**
 * The WeChat Pay parameters the server signs for an order; PayHelper copies them into a PayReq.
 */
public class WxPayRes implements IJsonObj, Serializable {

    private String appid;
    private String partnerid;
    private String prepayid;
    /** JSON name "package", a Java keyword. */
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
