/*
 * Asks for a pay URL for a shop order, holding the order, source, amount and user, and maps the
 * reply to GetOnlineshopWxpayurl inside BaseBeanRsp.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetOnlineshopData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetOnlineshopWxpayurl;

public class BeanGetOnlineshopWXpayurl extends BaseBeanReq<GetOnlineshopWxpayurl>{
	public Object ordersid;
	public Object source;//来源
	public Object total_fee;
	public Object userid;
	/**
	 * Defaults to 10003 on each instance until overwritten.
	 */
	public int siteid=10003;
	@Override
	public String myAddr() {
		return GetOnlineshopData.GetOnlineshopWxpayurl;
	}

	@Override
	public TypeReference<BaseBeanRsp<GetOnlineshopWxpayurl>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetOnlineshopWxpayurl>>() {
		};
	}

}
