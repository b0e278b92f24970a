/*
 * Fetches one draw's detail by drawid from GetDrawDetail, with the reply typed GetDrawDetailRsp.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetDrawDetailRsp;

/**
 * 获取抽奖活动详情
 */
public class GetDrawDetailReq extends BaseBeanReq<GetDrawDetailRsp> {
	/** 抽奖编号*/
	public Object drawid;
	@Override
	public String myAddr() {
		return GetData.GetDrawDetail;
	}

	@Override
	public TypeReference<BaseBeanRsp<GetDrawDetailRsp>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetDrawDetailRsp>>() {};
	}
}
