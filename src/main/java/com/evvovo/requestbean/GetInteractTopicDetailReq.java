package com.evvovo.requestbean;

import com.alibaba.fastjson.h;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetInteractTopicDetailRsp;

public class GetInteractTopicDetailReq  extends BaseBeanReq<GetInteractTopicDetailRsp>{
	public Object topicid;
	@Override
	public h<BaseBeanRsp<GetInteractTopicDetailRsp>> myTypeReference() {
		
		return new h<BaseBeanRsp<GetInteractTopicDetailRsp>>() {};
	}

	@Override
	public String myAddr() {
		
		// The address comes from GetData, unlike the govaffairs requests, which return literals.
		return GetData.GetInteractTopicDetail;
	}

}
