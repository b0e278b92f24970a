/*
 * Builds the order-confirm request from user, address and products, points at
 * GetOnlineshopData.GetOnlineshopOrdersure and expects BaseBeanRsp of GetOnlineshopOrdersure back.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetOnlineshopData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetOnlineshopOrdersure;

public class BeanGetOnlineshopOrdersure extends BaseBeanReq<GetOnlineshopOrdersure>{
	public Object userid;
	public Object addressid;
	/**
	 * Declared as Object, so 10003 is autoboxed to an Integer here, unlike the int siteid of the
	 * sibling requests.
	 */
	public Object siteid=10003;
	public Object products;
	@Override
	public String myAddr() {
		return GetOnlineshopData.GetOnlineshopOrdersure;
	}

	@Override
	public TypeReference<BaseBeanRsp<GetOnlineshopOrdersure>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetOnlineshopOrdersure>>() {
		};
	}

}
