/*
 * Pages a reporter's reward log by userid, pageindex and pagesize, typed as
 * GetReporterRewardlogRsp from GetData.GetReporterRewardlog.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetReporterRewardlogRsp;

/**
 * 获取记者所有打赏记录
 */
public class GetReporterRewardlogReq extends BaseBeanReq<GetReporterRewardlogRsp>{
	public Object userid;
	public Object pageindex;
	public Object pagesize;
	/**
	 * The anonymous TypeReference subclass keeps the nested generic type for fastjson at runtime.
	 */
	@Override
	public TypeReference<BaseBeanRsp<GetReporterRewardlogRsp>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetReporterRewardlogRsp>>(){};
	}
	@Override
	public String myAddr() {
		return GetData.GetReporterRewardlog;
	}
}
