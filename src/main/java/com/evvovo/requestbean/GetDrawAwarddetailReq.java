/*
 * Looks up one prize winner's details by winnerid through GetDrawAwarddetail, with the reply typed
 * GetDrawAwarddetailRsp.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetDrawAwarddetailRsp;

/**
 * 获取抽奖中奖用户信息详情
 */
public class GetDrawAwarddetailReq extends BaseBeanReq<GetDrawAwarddetailRsp> {
	/**
	 * The only field; it starts null until set.
	 */
	public Object winnerid;//中奖人编号
	@Override
	public String myAddr() {
		return GetData.GetDrawAwarddetail;
	}

	@Override
	public TypeReference<BaseBeanRsp<GetDrawAwarddetailRsp>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetDrawAwarddetailRsp>>() {};
	}
}
