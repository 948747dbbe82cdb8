/*
 * Stand-in for com.alipay.sdk.app.PayTask of the Alipay SDK, which Maven Central does not serve.
 * Only the members PayHelper calls. There is no Alipay app or server here, so a payment never
 * completes: payV2 returns at once the answer Alipay gives when the user cancels,
 * {resultStatus=6001, result="", memo="用户中途取消"}.
 * Only a test may set another answer, with setResultStatusForTests (e.g. "9000"); null restores
 * the cancel answer.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** resultStatus for "the user cancelled". */
    public static final String STATUS_CANCELLED = "6001";

    private static volatile String testResultStatus;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: the resultStatus later payV2 calls return (null = cancelled, 6001).
     */
    public static void setResultStatusForTests(String resultStatus) {
        testResultStatus = resultStatus;
    }

    /**
     * 支付（替身）：不会真正支付，返回用户取消的结果。
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String status = testResultStatus;
        Map<String, String> result = new HashMap<String, String>();
        if (status == null) {
            result.put("resultStatus", STATUS_CANCELLED);
            result.put("result", "");
            result.put("memo", "用户中途取消");
        } else {
            result.put("resultStatus", status);
            result.put("result", "");
            result.put("memo", "");
        }
        return result;
    }
}
