/*
 * Stand-in for com.alipay.sdk.app.PayTask of the Alipay SDK, which Maven Central does not serve.
 * Only the members PayHelper calls. There is no Alipay app or server here, so a payment never
 * completes: payV2 returns at once the answer Alipay gives when the user cancels,
 * {resultStatus=6001, result="", memo="用户中途取消"}.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * 支付（替身）：不会真正支付，返回用户取消的结果。
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
