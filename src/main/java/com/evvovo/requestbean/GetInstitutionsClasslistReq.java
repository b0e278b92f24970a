/*
 * Has no fields; it returns an inline address string rather than a GetData constant and expects a
 * BaseBeanRsp<GetInstitutionsClasslistRsp> reply.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetInstitutionsClasslistRsp;

/**
 * 机构类别列表
 */
public class GetInstitutionsClasslistReq extends BaseBeanReq<GetInstitutionsClasslistRsp>{

	

	@Override
	public TypeReference<BaseBeanRsp<GetInstitutionsClasslistRsp>> myTypeReference() {
		
		return new TypeReference<BaseBeanRsp<GetInstitutionsClasslistRsp>>() {};
	}

	@Override
	public String myAddr() {
		
		// Written inline, so a change to the GetData constants does not reach this address.
		return "govaffairs.agency.classlist";
	}

}
