/*
 * Stand-in for com.sina.weibo.sdk.auth.sso.SsoHandler of the Sina Weibo SDK, which Maven Central
 * does not serve. The app only declares a field of this type that is never assigned (Weibo sign-in
 * shows "暂未开放") and calls authorizeCallBack when it is non-null. No Weibo sign-in happens here:
 * authorizeCallBack does nothing.
 */
package com.sina.weibo.sdk.auth.sso;

import android.content.Intent;

public class SsoHandler {

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
