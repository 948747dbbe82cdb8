package com.zalrotix.jyshop.ui.home.bean.response;

import com.zalrotix.wzluelib.http.IJsonObj;

import java.io.Serializable;

/**
 * Answer of a login or a registration: the token of the session.
 */
public class LoginRes implements IJsonObj, Serializable {

    /**
     * Whether a user is logged in. It is static, so it is shared by every instance: callers set
     * it on a fresh {@code new LoginRes()} when a session ends. Gson neither reads nor writes it.
     */
    private static boolean login;

    private String token;

    public String getToken() {
        return token;
    }

    public void setLogin(boolean login) {
        LoginRes.login = login;
    }
}
