/*
 * Holds the string parameters of an Alipay order: partner, seller, subject, body, trade number,
 * fee, notify URL and a key.
 */
package com.evvovo.responbean;

/**
 * 支付宝
 */
public class GetOnlineshopAlipayurl {
	public  String partner;
	public  String seller;
	public  String subject;
	public  String body;
	public  String out_trade_no;
	public  String total_fee;
	public  String gift;
	public  String notify_url;
	public  String privateKey;
}
