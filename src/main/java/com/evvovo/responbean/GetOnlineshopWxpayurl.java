package com.evvovo.responbean;

/**获取微信订单付款信息**/
public class GetOnlineshopWxpayurl {

	public String partner; //是 商户号，填写商户对应参数
	public String out_trade_no; //是 商户系统内部的订单号，32个字符内、可包含字母
	public String body;   //是 商品或支付单简要描述
	/**
	 * Kept as a string in fen: 12.34 yuan is sent as "1234", not as a decimal.
	 */
	public String total_fee; //是 订单总金额，单位为分
	public String gift; //是 当前是否能使用 积分兑换赠品
	public String notify_url; //是 接收微信支付异步通知回调地址
	public String sign; //是 签名
	public String privateKey;
	public String noncestr;
	public String seller;
	public String prepayid; //是 微信返回的支付交易会话ID
	public String timestamp; //是 时间戳
}
