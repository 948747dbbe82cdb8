/*
 * Stand-in for com.tencent.tauth.Tencent of the Tencent QQ open SDK, which Maven Central does not
 * serve. Only the members the app calls (LoginActivity, AccountAndSafeActivity, ShareDialog).
 *
 * There is no QQ app and no QQ server here, so nothing is ever signed in or shared:
 * - login(...) and shareToQQ(...) report onError(UiError) to the listener at once, on the
 *   caller's thread, and never onComplete; the callers then show their own failure toast.
 * - onActivityResultData / handleResultData: no QQ result can arrive, so they hand nothing to the
 *   listener and return false.
 * - setOpenId / setAccessToken only keep the values (getOpenId / getQQToken give them back).
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

public class Tencent {
    /** UiError code the stand-in reports: QQ is not available. */
    public static final int ERROR_NOT_AVAILABLE = -1;

    private final QQToken token;

    private Tencent(String appId) {
        this.token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** 不会登录：立即以 onError 回调。返回值同真 SDK 的失败值。 */
    public int login(Activity activity, String scope, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_NOT_AVAILABLE, "QQ SDK 替身：此环境无法QQ登录", null));
        }
        return -1;
    }

    /** 不会分享：立即以 onError 回调。 */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_NOT_AVAILABLE, "QQ SDK 替身：此环境无法分享到QQ", null));
        }
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public String getOpenId() {
        return token.getOpenId();
    }

    public QQToken getQQToken() {
        return token;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }
}
