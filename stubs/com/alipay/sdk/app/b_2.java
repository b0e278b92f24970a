/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk) under the shrunk name the app calls
 * (b_2, a(String) = pay); the same as PayTask.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class b_2 extends PayTask {

    public b_2(Activity activity) {
        super(activity);
    }

    public String a(String orderInfo) {
        return pay(orderInfo);
    }
}
