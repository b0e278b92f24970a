package com.evvovo.requestbean;

import com.alibaba.fastjson.h;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetInstitutionsGovernorListRsp;

/**
 * 领导墙
 */
public class GetInstitutionsGovernorListReq extends BaseBeanReq<GetInstitutionsGovernorListRsp>{
	public Object pagesize;
	/**
	 * The paging fields are untyped Objects with no defaults; both stay null unless the caller
	 * sets them.
	 */
	public Object pageindex;

	@Override
	public h<BaseBeanRsp<GetInstitutionsGovernorListRsp>> myTypeReference() {
		
		return new h<BaseBeanRsp<GetInstitutionsGovernorListRsp>>() {};
	}

	@Override
	public String myAddr() {
		
		return GetData.GetInstitutionsGovernorList;
	}

}
