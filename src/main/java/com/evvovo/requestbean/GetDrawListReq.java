/*
 * Paged draw-list request that also gives a logo width and height, bound to GetDrawList with
 * GetDrawListRsp replies.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetDrawListRsp;

/**
 * 获取抽奖活动列表
 */
public class GetDrawListReq extends BaseBeanReq<GetDrawListRsp> {
	public Object pageindex;//第几页
	public Object pagesize;//每页显示数
	public Object picwidth;//需要的Logo宽
	public Object picheight;//需要的Logo高

	@Override
	public String myAddr() {
		return GetData.GetDrawList;
	}

	@Override
	public TypeReference<BaseBeanRsp<GetDrawListRsp>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetDrawListRsp>>() {};
	}
}
