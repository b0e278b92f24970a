/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk), a payment service that no registry
 * serves. No payment is made: pay() answers resultStatus 4000 (not paid) unless a test's own call
 * to setNextResult gave the status for the next payment (e.g. "9000", paid). The last order
 * string is kept in lastOrder.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static String nextResult;
    public static volatile String lastOrder;

    /**
     * The activity is ignored here; the Alipay SDK uses it to show its own payment screens.
     */
    public PayTask(Activity activity) {
    }

    /** A test's call: the resultStatus the next pay() answers (once). */
    public static synchronized void setNextResult(String resultStatus) {
        nextResult = resultStatus;
    }

    public String pay(String orderInfo) {
        lastOrder = orderInfo;
        String status;
        synchronized (PayTask.class) {
            status = nextResult == null ? "4000" : nextResult;
            nextResult = null;
        }
        return "resultStatus={" + status + "};memo={};result={}";
    }
}
