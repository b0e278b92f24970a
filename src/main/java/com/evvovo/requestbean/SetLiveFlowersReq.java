/*
 * Request that sends a number of flowers from a user to a live session; all three fields are
 * marked required, and the reply is parsed as StateSuccessRsp.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.StateSuccessRsp;

public class SetLiveFlowersReq extends BaseBeanReq<StateSuccessRsp>{
	
	public Object userid; // 用户ID（必填）
	public Object liveid; // 直播id（必填）
	public Object count; // 鲜花数（必填）

	@Override
	public TypeReference<BaseBeanRsp<StateSuccessRsp>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<StateSuccessRsp>>() {
		};
	}

	@Override
	public String myAddr() {
		return GetData.SetLiveFlowers;
	}

 }
