/*
 * Carries liveid, paging and an orderby field to GetData.GetLiveActivityList and expects a
 * BaseBeanRsp<GetLiveActivityListRsp> reply.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetLiveActivityListRsp;

/**
 * 直播活动列表
 */
public class GetLiveActivityListReq extends BaseBeanReq<GetLiveActivityListRsp>{
	public Object liveid;
	public Object pageindex;
	public Object pagesize;
	/**
	 * orderby has no default, so any ordering value comes only from the caller.
	 */
	public Object orderby;
	
	@Override
	public TypeReference<BaseBeanRsp<GetLiveActivityListRsp>> myTypeReference() {
		
		return new TypeReference<BaseBeanRsp<GetLiveActivityListRsp>>() {};
	}

	@Override
	public String myAddr() {
		
		return GetData.GetLiveActivityList;
	}

}
