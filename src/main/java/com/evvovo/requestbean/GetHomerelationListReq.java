/*
 * Carries userid and homeid to GetData.GetHomerelationList and expects a
 * BaseBeanRsp<GetHomerelationListRsp> reply.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetHomerelationListRsp;

public class GetHomerelationListReq extends BaseBeanReq<GetHomerelationListRsp> {
	/**
	 * Both fields are untyped and start null until the caller fills them.
	 */
	public Object userid;
	public Object homeid;
	@Override
	public TypeReference<BaseBeanRsp<GetHomerelationListRsp>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetHomerelationListRsp>>() {
		};
	}
	
	@Override
	public String myAddr() {
		return GetData.GetHomerelationList;
	}
	
}
