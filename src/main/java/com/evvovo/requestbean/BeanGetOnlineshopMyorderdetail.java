/*
 * Builds the order-detail request: callers set the order and user fields, myAddr names the
 * endpoint constant and myTypeReference fixes the reply type.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetOnlineshopData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetOnlineshopMyorderdetail;

public class BeanGetOnlineshopMyorderdetail extends BaseBeanReq<GetOnlineshopMyorderdetail>{
	public Object ordersid;
	public Object userid;
	/**
	 * Each new instance starts at 10003 unless a caller overwrites it.
	 */
	public int siteid=10003;
	@Override
	public String myAddr() {
		return GetOnlineshopData.GetOnlineshopMyorderdetail;
	}

	@Override
	public TypeReference<BaseBeanRsp<GetOnlineshopMyorderdetail>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetOnlineshopMyorderdetail>>() {
		};
	}

}
