/*
 * Has the same fields as BeanGetReadAlipayurl but targets GetData.GetReadWxpayurl and parses the
 * reply as BaseBeanRsp of GetOnlineshopWxpayurl.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetOnlineshopWxpayurl;

public class BeanGetReadWxPayurl extends BaseBeanReq<GetOnlineshopWxpayurl>{
	public Object userid;
	public Object ordersid;
	public Object source;
	public Object total_fee;
	public Object poetryid;
	@Override
	public String myAddr() {
		return GetData.GetReadWxpayurl;
	}

	/**
	 * The anonymous subclass carries the nested generic type to fastjson at runtime.
	 */
	@Override
	public TypeReference<BaseBeanRsp<GetOnlineshopWxpayurl>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetOnlineshopWxpayurl>>() {
		};
	}

}
