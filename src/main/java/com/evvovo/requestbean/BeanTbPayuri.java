package com.evvovo.requestbean;

/** 获取淘宝付款信息 */
public class BeanTbPayuri {
	/** 用户id */
	public Object userid;
	/** 支付订单号，二维码支付必填 */
	public Object ordersid;
	/** 支付金额 */
	public Object total_fee;
}
