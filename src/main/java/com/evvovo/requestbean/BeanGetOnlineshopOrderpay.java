/*
 * Carries an order payment request, with the order number, fee, pay method, user and description
 * in public fields; the two overrides supply the endpoint and the reply type.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetOnlineshopData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetOnlineshopOrderpay;

public class BeanGetOnlineshopOrderpay extends BaseBeanReq<GetOnlineshopOrderpay> {
	public int siteid=10003;
	/**
	 * 当前商品的订单编号
	 */
	public Object orderid;
	/**
	 * 支付的费用
	 */
	public Object payfee;
	/**
	 * 支付的方式
	 */
	public Object paycode;
	/**
	 * 进行支付的用户
	 */
	public Object userid;
	/**
	 * Has no default, so it stays null unless the caller assigns it.
	 */
	public Object description;
	
	@Override
	public String myAddr() {
		return GetOnlineshopData.GetOnlineshopOrderpay;
	}

	@Override
	public TypeReference<BaseBeanRsp<GetOnlineshopOrderpay>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetOnlineshopOrderpay>>() {
		};
	}

}
