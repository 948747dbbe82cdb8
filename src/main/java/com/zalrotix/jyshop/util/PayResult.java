package com.zalrotix.jyshop.util;

import java.util.Map;

/**
 * The answer of Alipay's PayTask.payV2: the map's "resultStatus" ("9000" = paid, "6001" = the
 * user cancelled, ...).
 */
public class PayResult {
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
