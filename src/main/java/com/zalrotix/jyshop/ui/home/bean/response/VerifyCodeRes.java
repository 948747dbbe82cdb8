package com.zalrotix.jyshop.ui.home.bean.response;

import com.zalrotix.wzluelib.http.IJsonObj;

import java.io.Serializable;

/**
 * Answer of a request for an SMS code: the token and the session id that the following
 * register, bind or reset request sends back with the code.
 */
public class VerifyCodeRes implements IJsonObj, Serializable {

    private String token;
    private String sessionId;

    public String getToken() {
        return token;
    }

    public String getSessionId() {
        return sessionId;
    }
}
