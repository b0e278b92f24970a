/*
 * Stand-in for the order helper of the Alipay SDK's demo code, which the app keeps under
 * com.evvovo.alipay.sdk.demo and the tree lacks: builds the order string (key="value" pairs
 * joined by &) that is signed and handed to PayTask.
 */
package com.evvovo.alipay.sdk.demo;

public class AlipayKey {

    public static String getOrderInfo(String subject, String body, String price, String notifyUrl,
                                      String partner, String seller, String outTradeNo) {
        return "partner=\"" + partner + "\""
                + "&seller_id=\"" + seller + "\""
                + "&out_trade_no=\"" + outTradeNo + "\""
                + "&subject=\"" + subject + "\""
                + "&body=\"" + body + "\""
                + "&total_fee=\"" + price + "\""
                + "&notify_url=\"" + notifyUrl + "\""
                + "&service=\"mobile.securitypay.pay\""
                + "&payment_type=\"1\""
                + "&_input_charset=\"utf-8\"";
    }

    public static String getSignType() {
        return "sign_type=\"RSA\"";
    }
}
