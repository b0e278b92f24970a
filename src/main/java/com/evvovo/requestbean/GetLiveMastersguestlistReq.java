/*
 * Carries liveid, mgrole and paging to GetData.GetLiveMastersguestlist and expects a
 * BaseBeanRsp<GetLiveMastersguestlistRsq> reply.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetLiveMastersguestlistRsq;

public class GetLiveMastersguestlistReq extends BaseBeanReq<GetLiveMastersguestlistRsq>{
	public Object liveid;
	public Object pageindex;
	/**
	 * Untyped and null by default, like the paging fields, so the caller supplies every value.
	 */
	public Object mgrole;
	public Object pagesize;

	@Override
	public TypeReference<BaseBeanRsp<GetLiveMastersguestlistRsq>> myTypeReference() {
		
		return new TypeReference<BaseBeanRsp<GetLiveMastersguestlistRsq>>() {};
	}

	@Override
	public String myAddr() {
		
		return GetData.GetLiveMastersguestlist;
	}

}
