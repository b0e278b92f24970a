package com.evvovo.requestbean;

import com.alibaba.fastjson.h;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetInteractNoteRsp;

public class GetInteractNoteReq extends BaseBeanReq<GetInteractNoteRsp> {
	/**
	 * notetype is the only parameter and has no default value.
	 */
	public Object notetype;

	@Override
	public h<BaseBeanRsp<GetInteractNoteRsp>> myTypeReference() {
		
		return new h<BaseBeanRsp<GetInteractNoteRsp>>() {};
	}

	@Override
	public String myAddr() {
		return GetData.GetInteractNote;
	}

}
