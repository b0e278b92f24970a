/*
 * Order payment report carrying user, order, fee, description and source; its reply is read as
 * SmsSendcodeRsp from GetData.OrderPay.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SmsSendcodeRsp;

/**
 * 上报订单支付接口
 */
public class GetOrderPayReq extends BaseBeanReq<SmsSendcodeRsp>{
	public Object userid;     //用户标识
	public Object orderid;    //订单号
	/**
	 * payfee is an untyped Object, so no numeric format is enforced here.
	 */
	public Object payfee;     //支付费用
	public Object description;     //订单描述
	public Object source;      //来源
	@Override
	public TypeReference<BaseBeanRsp<SmsSendcodeRsp>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<SmsSendcodeRsp>>(){};
	}

	@Override
	public String myAddr() {
		return GetData.OrderPay;
	}}
