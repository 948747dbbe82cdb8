/*
 * Stand-in for com.tencent.tauth.UiError of the Tencent QQ open SDK, which Maven Central does not
 * serve: the error the stand-in hands to IUiListener.onError.
 */
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
