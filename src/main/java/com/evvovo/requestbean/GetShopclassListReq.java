/*
 * Shop category list request taking one headid, with replies typed as GetShopclassListRsp from
 * GetData.ShopclassList.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetShopclassListRsp;

/**
 * 获取商城分类列表
 */
public class GetShopclassListReq extends BaseBeanReq<GetShopclassListRsp> {
	/**
	 * Unlike GetNextcolumnListReq, headid has no default and is null until set.
	 */
	public Object headid;     //ID值

	@Override
	public TypeReference<BaseBeanRsp<GetShopclassListRsp>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetShopclassListRsp>>() {
		};
	}

	@Override
	public String myAddr() {
		return GetData.ShopclassList;
	}
}
