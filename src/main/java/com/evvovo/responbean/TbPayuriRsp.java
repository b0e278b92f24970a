/*
 * All-String holder for payment parameters: partner, seller, trade number, subject, body, total
 * fee, notify url, signature and key.
 */
package com.evvovo.responbean;

public class TbPayuriRsp{

	public TbPayuriRsp() {
		super();
	}

	public String partner;
	public String seller;
	public String out_trade_no;
	public String subject;
	public String body;
	public String total_fee;
	public String notify_url;
	public String mysign;
	public String privateKey;
}
