/*
 * Carries liveid, paging, a search key and timetype to GetData.GetLiveOnline and expects a
 * BaseBeanRsp<GetLiveOnlineRsp> reply.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetLiveOnlineRsp;

public class  GetLiveOnlineReq extends BaseBeanReq<GetLiveOnlineRsp>{
	public Object liveid ;
	public Object pageindex ;
	public Object  pagesize;
	public Object  searchkey;
	/**
	 * timetype has no default and stays null unless the caller sets it.
	 */
	public Object timetype;
	@Override
	public TypeReference<BaseBeanRsp<GetLiveOnlineRsp>> myTypeReference() {
		
		return new TypeReference<BaseBeanRsp<GetLiveOnlineRsp>>() {};
	}

	@Override
	public String myAddr() {
		
		return GetData.GetLiveOnline;
	}

}
