/*
 * Carries the ishot flag and paging to GetData.GetInteractTopiclist and expects a
 * BaseBeanRsp<GetInteractTopiclistRsp> reply.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetInteractTopiclistRsp;

/**
 * 互动话题列表
 */
public class GetInteractTopiclistReq extends BaseBeanReq<GetInteractTopiclistRsp>{
	/**
	 * All three fields start null, so the caller must set the flag and page values.
	 */
	public Object ishot;
	public Object pageindex;
	public Object pagesize;

	@Override
	public TypeReference<BaseBeanRsp<GetInteractTopiclistRsp>> myTypeReference() {
		
		return new TypeReference<BaseBeanRsp<GetInteractTopiclistRsp>>() {};
	}

	@Override
	public String myAddr() {
		
		return GetData.GetInteractTopiclist;
	}

}
