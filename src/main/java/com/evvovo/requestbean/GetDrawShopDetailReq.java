/*
 * Merchant-detail request keyed by MerchantID, pointing at GetDrawShopdetail with
 * GetDrawShopDetailRsp replies.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetDrawShopDetailRsp;

/**
 * 获取入驻商家详细信息
 */
public class GetDrawShopDetailReq extends BaseBeanReq<GetDrawShopDetailRsp> {
	public Object MerchantID;//商家ID

	@Override
	public String myAddr() {
		return GetData.GetDrawShopdetail;
	}

	@Override
	public TypeReference<BaseBeanRsp<GetDrawShopDetailRsp>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetDrawShopDetailRsp>>() {};
	}
}
