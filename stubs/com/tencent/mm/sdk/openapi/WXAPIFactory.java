/*
 * Stand-in for the legacy WeChat SDK's WXAPIFactory (com.tencent.mm.sdk), a payment service that
 * no registry serves. There is no WeChat client: the API it gives registers nothing and sends no
 * request (false), so no payment is ever made; the last request is kept in lastSent.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

    public static volatile PayReq lastSent;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean sendReq(PayReq req) {
                lastSent = req;
                return false;
            }
        };
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        // checkSignature is ignored; the SDK uses it to decide whether the WeChat app's signature
        // is checked.
        return createWXAPI(context, appId);
    }
}
