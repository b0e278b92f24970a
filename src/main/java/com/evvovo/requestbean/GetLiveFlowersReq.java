/*
 * Carries liveid and userid to GetData.GetLiveFlowers and expects its reply as
 * BaseBeanRsp<StateSuccessRsp>.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.StateSuccessRsp;

/**
 * 鲜花设置
 */
public class GetLiveFlowersReq extends BaseBeanReq<StateSuccessRsp>{
	public Object  liveid;
	public Object userid;

	@Override
	public TypeReference<BaseBeanRsp<StateSuccessRsp>> myTypeReference() {
		
		// The anonymous subclass keeps the generic reply type at runtime.
		return new TypeReference<BaseBeanRsp<StateSuccessRsp>>() {};
	}

	@Override
	public String myAddr() {
		
		return GetData.GetLiveFlowers;
	}

}
