package com.evvovo.requestbean;

import com.alibaba.fastjson.h;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetHomerelationCheckRsp;

public class GetHomerelationCheckReq extends BaseBeanReq<GetHomerelationCheckRsp>{
	/**
	 * userid is the only parameter, and it stays null unless the caller sets it.
	 */
	public Object userid;
	@Override
	public h<BaseBeanRsp<GetHomerelationCheckRsp>> myTypeReference() {
		return new h<BaseBeanRsp<GetHomerelationCheckRsp>>() {
		};
	}

	@Override
	public String myAddr() {
		return GetData.GetHomerelationCheck;
	}


}
