/*
 * Wraps the Alipay SDK's payV2 result map and keeps only its resultStatus entry.
 */
package com.belvinex.jiaoyou.alipay;

import java.util.Map;

/**
 * The map that the Alipay SDK's payV2 returns; resultStatus "9000" means paid.
 */
public class PayResult {
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves resultStatus null.
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
