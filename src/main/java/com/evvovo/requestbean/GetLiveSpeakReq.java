/*
 * Carries liveid, paging, the ishot flag and orderby to GetData.GetLiveSpeak and expects a
 * BaseBeanRsp<GetLiveSpeakRsp> reply.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetLiveSpeakRsp;

/**
 * 交流列表
 */
public class GetLiveSpeakReq extends BaseBeanReq<GetLiveSpeakRsp> {
	public Object liveid;
	public Object pageindex;
	public Object pagesize;
	/**
	 * ishot and orderby start null, so any filtering or ordering value comes from the caller.
	 */
	public Object ishot;
	public Object orderby;

	@Override
	public TypeReference<BaseBeanRsp<GetLiveSpeakRsp>> myTypeReference() {

		return new TypeReference<BaseBeanRsp<GetLiveSpeakRsp>>() {
		};
	}

	@Override
	public String myAddr() {

		return GetData.GetLiveSpeak;
	}

}
