/*
 * Stand-in for com.tencent.connect.UserInfo of the Tencent QQ open SDK, which Maven Central does
 * not serve. The real class asks QQ's server for the signed-in user's profile. No QQ server is
 * reachable here and no QQ sign-in ever happens (see com.tencent.tauth.Tencent), so getUserInfo
 * reports onError to the listener at once, on the caller's thread, and never onComplete.
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(-1, "QQ SDK 替身：无法获取QQ用户信息", null));
        }
    }
}
