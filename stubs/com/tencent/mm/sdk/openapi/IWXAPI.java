/*
 * Stand-in for the legacy WeChat SDK (com.tencent.mm.sdk), a payment service that no registry
 * serves: the calls the app makes to start a payment.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(PayReq req);
}
