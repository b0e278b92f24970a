/*
 * All-String holder for payment parameters: partner, prepay id, nonce, timestamp, notify url,
 * body, fee, trade number, sign, seller and key.
 */
package com.evvovo.responbean;

public class WxPayuriRsp{

	public String partner;
	public String prepayid;
	public String noncestr;
	public String timestamp;
	public String notify_url;
	public String body;
	public String total_fee;
	public String out_trade_no;
	public String sign;
	public String seller;
	public String privateKey;
}
