/*
 * Carries the ishot flag, cid, paging, a search key and userid to the inline
 * "govaffairs.agency.list" address and expects a BaseBeanRsp<GetInstitutionsListRsp> reply.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetInstitutionsListRsp;

/**
 * 机构列表
 */
public class GetInstitutionsListReq extends BaseBeanReq<GetInstitutionsListRsp>{
	/**
	 * Every field here is untyped and starts null; only the values the caller assigns are set.
	 */
	public Object ishot;
	public Object cid;
	public Object pageindex;
	public Object pagesize;
	public Object searchkey;
	public Object userid;

	@Override
	public TypeReference<BaseBeanRsp<GetInstitutionsListRsp>> myTypeReference() {
		
		return new TypeReference<BaseBeanRsp<GetInstitutionsListRsp>>() {};
	}

	@Override
	public String myAddr() {
		
		return "govaffairs.agency.list";
	}

}
