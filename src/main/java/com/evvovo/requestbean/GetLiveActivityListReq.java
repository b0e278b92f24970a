package com.evvovo.requestbean;

import com.alibaba.fastjson.h;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetLiveActivityListRsp;

/**
 * 直播活动列表
 */
public class GetLiveActivityListReq extends BaseBeanReq<GetLiveActivityListRsp>{
	public Object liveid;
	public Object pageindex;
	public Object pagesize;
	/**
	 * orderby sits beside the paging fields; this class places no limit on its values.
	 */
	public Object orderby;
	
	@Override
	public h<BaseBeanRsp<GetLiveActivityListRsp>> myTypeReference() {
		
		return new h<BaseBeanRsp<GetLiveActivityListRsp>>() {};
	}

	@Override
	public String myAddr() {
		
		return GetData.GetLiveActivityList;
	}

}
