/*
 * Carries a topicid to GetData.GetInteractTopicDetail and expects a
 * BaseBeanRsp<GetInteractTopicDetailRsp> reply.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetInteractTopicDetailRsp;

public class GetInteractTopicDetailReq  extends BaseBeanReq<GetInteractTopicDetailRsp>{
	/**
	 * The only value this request carries; it stays null unless assigned.
	 */
	public Object topicid;
	@Override
	public TypeReference<BaseBeanRsp<GetInteractTopicDetailRsp>> myTypeReference() {
		
		return new TypeReference<BaseBeanRsp<GetInteractTopicDetailRsp>>() {};
	}

	@Override
	public String myAddr() {
		
		return GetData.GetInteractTopicDetail;
	}

}
