/*
 * Spin request for one draw and one user, bound to GetDrawLuck with GetDrawLuckRsp replies.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetDrawLuckRsp;

/**
 * 转盘抽奖
 */
public class GetDrawLuckReq extends BaseBeanReq<GetDrawLuckRsp> {
	/** 抽奖编号*/
	public Object drawid;
	/** 用户id*/
	public Object userid;
	public Object source;//	请求源标识
	/**
	 * Sets source in the constructor instead of an initializer, so every instance made through it
	 * carries Android.
	 */
	public GetDrawLuckReq() {
		this.source="Android";
	}
	@Override
	public String myAddr() {
		return GetData.GetDrawLuck;
	}

	@Override
	public TypeReference<BaseBeanRsp<GetDrawLuckRsp>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetDrawLuckRsp>>() {};
	}
}
