/*
 * Carries pagesize and pageindex to GetData.GetInstitutionsGovernorList and expects a
 * BaseBeanRsp<GetInstitutionsGovernorListRsp> reply.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetInstitutionsGovernorListRsp;

/**
 * 领导墙
 */
public class GetInstitutionsGovernorListReq extends BaseBeanReq<GetInstitutionsGovernorListRsp>{
	/**
	 * Both paging fields are untyped and null by default, so the caller must supply the page
	 * values.
	 */
	public Object pagesize;
	public Object pageindex;

	@Override
	public TypeReference<BaseBeanRsp<GetInstitutionsGovernorListRsp>> myTypeReference() {
		
		return new TypeReference<BaseBeanRsp<GetInstitutionsGovernorListRsp>>() {};
	}

	@Override
	public String myAddr() {
		
		return GetData.GetInstitutionsGovernorList;
	}

}
