/*
 * Stand-in for the result parser of the Alipay SDK's demo code, which the app keeps under
 * com.evvovo.alipay.sdk.demo and the tree lacks: reads resultStatus out of the string that
 * PayTask.pay answers (key={value} parts joined by ;).
 */
package com.evvovo.alipay.sdk.demo;

public class PayResult {

    private String resultStatus;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            int open = part.indexOf("={");
            if (open > 0 && part.endsWith("}") && part.substring(0, open).trim().equals("resultStatus")) {
                resultStatus = part.substring(open + 2, part.length() - 1);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
