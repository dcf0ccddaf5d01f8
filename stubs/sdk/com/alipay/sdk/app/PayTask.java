/*
 * Stand-in for the Alipay SDK's PayTask (not served by Maven Central). No Alipay app or server is
 * reachable here, so every payment answers unpaid ("6001", cancelled by the user); only a test's own
 * call to answerForTest may give another resultStatus.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static String testStatus;
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: the resultStatus the next payments answer ("9000" paid); null for unpaid. */
    public static void answerForTest(String resultStatus) {
        testStatus = resultStatus;
    }

    /** Pays the signed order string; answers "resultStatus={..};memo={..};result={..}". */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        String status = testStatus == null ? "6001" : testStatus;
        String memo = "9000".equals(status) ? "" : "用户中途取消";
        String result = "9000".equals(status) ? orderInfo + "&success=\"true\"" : "";
        return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
    }

    public String getVersion() {
        return "stand-in";
    }
}
