/*
 * Carries a paged comment-list request keyed by qid to GetData.GetInstitutionsComment and expects
 * a BaseBeanRsp<GetDiscussList1Rsp> reply.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetDiscussList1Rsp;

public class GetInstitutionsComment1Req extends BaseBeanReq<GetDiscussList1Rsp>{
	/**
	 * pagesize and pageindex have no defaults, so paging values come only from the caller.
	 */
	public Object pagesize;
	public Object pageindex;
	public Object qid;
	@Override
	public TypeReference<BaseBeanRsp<GetDiscussList1Rsp>> myTypeReference() {
		 
		return new TypeReference<BaseBeanRsp<GetDiscussList1Rsp>>() {} ;
	}

	@Override
	public String myAddr() {
		
		return GetData.GetInstitutionsComment;
	}

}
