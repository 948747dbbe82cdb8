package com.zalrotix.jyshop.ui.home.bean.response;

import com.zalrotix.wzluelib.http.IJsonObj;

import java.io.Serializable;

/**
 * The newest app version on the server. versionNo is a version code in digits only, compared
 * with the installed one; url is where the apk is downloaded from.
 */
public class AppUpdataRes implements IJsonObj, Serializable {

    private String versionNo;
    private String versionDesc;
    private String url;

    public String getVersionNo() {
        return versionNo;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public String getUrl() {
        return url;
    }
}
