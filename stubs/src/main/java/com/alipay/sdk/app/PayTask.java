// Stand-in for the Alipay SDK's PayTask (payment host, not served): payV2 answers cancelled (6001); only a test may set it to answer paid (9000).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile String sResultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** For a test only: the resultStatus the next payV2 calls answer ("9000" paid, "6001" cancelled). */
    public static void setResultStatus(String resultStatus) {
        sResultStatus = resultStatus;
    }

    /**
     * Returns at once with no payment screen, while Alipay's payV2 blocks until the user finishes
     * paying.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", sResultStatus);
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
