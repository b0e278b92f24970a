/*
 * Carries only notetype to GetData.GetInteractNote and expects a BaseBeanRsp<GetInteractNoteRsp>
 * reply.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetInteractNoteRsp;

public class GetInteractNoteReq extends BaseBeanReq<GetInteractNoteRsp> {
	/**
	 * Untyped and null until the caller sets it.
	 */
	public Object notetype;

	@Override
	public TypeReference<BaseBeanRsp<GetInteractNoteRsp>> myTypeReference() {
		
		return new TypeReference<BaseBeanRsp<GetInteractNoteRsp>>() {};
	}

	@Override
	public String myAddr() {
		return GetData.GetInteractNote;
	}

}
