/*
 * Stand-in for the legacy WeChat SDK's pay request (com.tencent.mm.sdk), a payment service that
 * no registry serves: the fields the app fills in.
 */
package com.tencent.mm.sdk.modelpay;

public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
