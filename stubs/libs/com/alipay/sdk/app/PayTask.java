// Stand-in for com.alipay.sdk.app.PayTask (Alipay SDK). Billing is not rebuilt: there is no
// Alipay to pay with, so payV2 answers at once that the user cancelled (resultStatus "6001").
// Only tests may switch it to paid (resultStatus "9000") through paidForTests; no production
// code sets it. Only the members the project calls.
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** Test-only switch: when true, payV2 reports a successful payment. */
    public static volatile boolean paidForTests = false;

    public PayTask(Activity activity) {
    }

    /**
     * Answers with resultStatus, result and memo: "9000" with the order string as result when a
     * test has set paidForTests, else "6001" (cancelled) with an empty result.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> answer = new HashMap<>();
        if (paidForTests && !TextUtils.isEmpty(orderInfo)) {
            answer.put("resultStatus", "9000");
            answer.put("result", orderInfo);
            answer.put("memo", "");
        } else {
            answer.put("resultStatus", "6001");
            answer.put("result", "");
            answer.put("memo", "用户取消");
        }
        return answer;
    }
}
