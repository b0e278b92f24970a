/*
 * Requests an Alipay pay URL with user, order, source, amount and poetryid, targeting
 * GetData.GetReadAlipayurl and reusing the shop's GetOnlineshopAlipayurl reply type.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetOnlineshopAlipayurl;

public class BeanGetReadAlipayurl extends BaseBeanReq<GetOnlineshopAlipayurl>{
	public Object userid;
	public Object ordersid;
	public Object source;
	public Object total_fee;
	/**
	 * Unlike the shop pay requests, this class has no siteid field.
	 */
	public Object poetryid;
	@Override
	public String myAddr() {
		return GetData.GetReadAlipayurl;
	}

	@Override
	public TypeReference<BaseBeanRsp<GetOnlineshopAlipayurl>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetOnlineshopAlipayurl>>() {
		};
	}

}
