/*
 * Parses the raw string that AilPay's payment thread returns. It splits on semicolons and, for
 * each part starting with a known key, stores the text inside that key's braces. An empty or null
 * input leaves all three fields null.
 */
package net.jallarex.health.pay;

import android.text.TextUtils;

/**
 * 支付宝返回结果："resultStatus={9000};memo={...};result={...}"
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = gatValue(resultParam, "resultStatus");
            }
            if (resultParam.startsWith("result")) {
                result = gatValue(resultParam, "result");
            }
            if (resultParam.startsWith("memo")) {
                memo = gatValue(resultParam, "memo");
            }
        }
    }

    private String gatValue(String content, String key) {
        String prefix = key + "={";
        // Takes the text between "key={" and the last closing brace, so "memo={ok}" yields "ok". A
        // part with no closing brace throws.
        return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }
}
