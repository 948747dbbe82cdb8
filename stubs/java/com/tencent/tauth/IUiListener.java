/*
 * Stand-in for com.tencent.tauth.IUiListener of the Tencent QQ open SDK, which Maven Central does
 * not serve. Same three callbacks the app overrides. See Tencent.java for what the stand-in reports.
 */
package com.tencent.tauth;

public interface IUiListener {

    /** 成功；真 SDK 传入 org.json.JSONObject。此替身从不调用。 */
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
