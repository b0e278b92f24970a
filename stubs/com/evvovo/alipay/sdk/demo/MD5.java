/*
 * Stand-in for the MD5 helper of the payment SDKs' demo code, which the app keeps under
 * com.evvovo.alipay.sdk.demo and the tree lacks: the MD5 of the bytes as lowercase hex (the app
 * signs WeChat pay requests with it).
 */
package com.evvovo.alipay.sdk.demo;

import java.security.MessageDigest;

public class MD5 {

    public static String getMessageDigest(byte[] buffer) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(buffer)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
