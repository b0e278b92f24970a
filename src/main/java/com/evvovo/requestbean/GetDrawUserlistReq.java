/*
 * Paged winner-list request with a user id, bound to GetDrawUserlist and read as BaseBeanRsp of
 * GetDrawUserlistRsp.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetDrawUserlistRsp;

/**
 * 获取抽奖中奖用户列表
 */
public class GetDrawUserlistReq extends BaseBeanReq<GetDrawUserlistRsp> {
	public Object pagesize;//	每页显示数
	public Object pageindex;//	第几页
	public Object userid;//	用户ID

	@Override
	public String myAddr() {
		return GetData.GetDrawUserlist;
	}

	@Override
	public TypeReference<BaseBeanRsp<GetDrawUserlistRsp>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetDrawUserlistRsp>>() {};
	}
}
