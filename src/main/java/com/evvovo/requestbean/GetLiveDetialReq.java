/*
 * Carries liveid, userid and a source tag to GetData.GetLiveDetial and expects a
 * BaseBeanRsp<GetLiveDetialRsp> reply.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetLiveDetialRsp;

/**
 * 直播间详情接口
 */
public class GetLiveDetialReq extends BaseBeanReq<GetLiveDetialRsp> {
	public Object liveid;
	public Object userid;
	/**
	 * Holds "Android" unless the caller replaces it; the other two fields start null.
	 */
	public Object source = "Android";
	
	@Override
	public TypeReference<BaseBeanRsp<GetLiveDetialRsp>> myTypeReference() {
		
		return new TypeReference<BaseBeanRsp<GetLiveDetialRsp>>() {};
	}

	@Override
	public String myAddr() {
		
		return GetData.GetLiveDetial;
	}

}
