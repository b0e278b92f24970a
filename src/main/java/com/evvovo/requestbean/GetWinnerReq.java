/*
 * Request for the winner list of one prize draw, keyed by drawid; the address is
 * GetData.GetDrawWinner and the reply is parsed as GetWinnerRsp.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetWinnerRsp;

/**
 * 抽奖活动获奖名单
 */
public class GetWinnerReq extends BaseBeanReq<GetWinnerRsp> {
	public Object drawid; // 抽奖id

	@Override
	public TypeReference<BaseBeanRsp<GetWinnerRsp>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetWinnerRsp>>() {
		};
	}

	@Override
	public String myAddr() {
		return GetData.GetDrawWinner;
	}
}
