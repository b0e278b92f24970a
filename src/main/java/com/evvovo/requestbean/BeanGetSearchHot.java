/*
 * Requests the hot search list; it declares no fields of its own, so it supplies only the endpoint
 * constant and the reply type, GetSearchHot.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetOnlineshopData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetSearchHot;

public class BeanGetSearchHot extends BaseBeanReq<GetSearchHot>{
	@Override
	public String myAddr() {
		return GetOnlineshopData.GetGoodsHotSearch;
	}

	@Override
	public TypeReference<BaseBeanRsp<GetSearchHot>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetSearchHot>>() {
		};
	}

}
