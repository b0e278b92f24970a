/*
 * Has no fields; it names the inline "govaffairs.question.fieldlist" address and expects a
 * BaseBeanRsp<GetInstitutionsFieldlistRsp> reply.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetInstitutionsFieldlistRsp;

/**
 * 领域列表
 */
public class GetInstitutionsFieldlistReq extends BaseBeanReq<GetInstitutionsFieldlistRsp>{

	@Override
	public TypeReference<BaseBeanRsp<GetInstitutionsFieldlistRsp>> myTypeReference() {
		
		// The anonymous subclass keeps the generic reply type at runtime.
		return new TypeReference<BaseBeanRsp<GetInstitutionsFieldlistRsp>>() {};
	}

	@Override
	public String myAddr() {
		
		return "govaffairs.question.fieldlist";
	}

}
