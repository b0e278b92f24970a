/*
 * Sends one userid to GetData.GetHomerelationMailstate and expects a
 * BaseBeanRsp<GetHomerelationMailstateRsp> reply.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetHomerelationMailstateRsp;

public class GetHomerelatioMailstateReq extends BaseBeanReq<GetHomerelationMailstateRsp> {
	/**
	 * Typed as Object, so a String or a number can be assigned; it stays null until set.
	 */
	public Object userid;
	@Override
	public TypeReference<BaseBeanRsp<GetHomerelationMailstateRsp>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetHomerelationMailstateRsp>>() {
		};
	}

	@Override
	public String myAddr() {
		return GetData.GetHomerelationMailstate;
	}

}
