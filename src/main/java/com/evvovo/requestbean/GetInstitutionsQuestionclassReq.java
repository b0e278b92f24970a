/*
 * Has no fields; it uses the inline "govaffairs.question.classlist" address and expects a
 * BaseBeanRsp<GetInstitutionsQuestionclassRsp> reply.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetInstitutionsQuestionclassRsp;

/**
 * 问政互动分类
 */
public class GetInstitutionsQuestionclassReq extends BaseBeanReq<GetInstitutionsQuestionclassRsp>{

	@Override
	public TypeReference<BaseBeanRsp<GetInstitutionsQuestionclassRsp>> myTypeReference() {
		
		// A new anonymous subclass keeps the generic type for fastjson.
		return new TypeReference<BaseBeanRsp<GetInstitutionsQuestionclassRsp>>() {};
	}

	@Override
	public String myAddr() {
		
		return "govaffairs.question.classlist";
		
	}

}
