/*
 * Requests logistics data for one order, pairing the address constant from GetOnlineshopData with
 * a reply typed as BaseBeanRsp of GetOnlineshopOrderLogistics.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetOnlineshopData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetOnlineshopOrderLogistics;

public class BeanGetOnlineshopOrderLogistics extends BaseBeanReq<GetOnlineshopOrderLogistics>{
	public Object ordersid;
	public int siteid=10003;
	@Override
	public String myAddr() {
		return GetOnlineshopData.GetOnlineshopOrderLogistics;
	}

	/**
	 * The empty anonymous subclass keeps the generic argument at runtime, so fastjson can build
	 * the nested type.
	 */
	@Override
	public TypeReference<BaseBeanRsp<GetOnlineshopOrderLogistics>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetOnlineshopOrderLogistics>>() {
		};
	}

}
