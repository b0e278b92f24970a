/*
 * Carries a userid to GetData.GetHomerelationCheck; the reply is read through the
 * BaseBeanRsp<GetHomerelationCheckRsp> type from myTypeReference.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetHomerelationCheckRsp;

public class GetHomerelationCheckReq extends BaseBeanReq<GetHomerelationCheckRsp>{
	public Object userid;
	@Override
	public TypeReference<BaseBeanRsp<GetHomerelationCheckRsp>> myTypeReference() {
		// Each call returns a new anonymous TypeReference instance.
		return new TypeReference<BaseBeanRsp<GetHomerelationCheckRsp>>() {
		};
	}

	@Override
	public String myAddr() {
		return GetData.GetHomerelationCheck;
	}


}
