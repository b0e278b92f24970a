/*
 * Carries a qid to the inline "govaffairs.question.detail" address and expects a
 * BaseBeanRsp<GetInstitutionsQuestiondetailRsp> reply.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetInstitutionsQuestiondetailRsp;

/**
 * 问政互动详情
 */
public class GetInstitutionsQuestiondetailReq extends BaseBeanReq<GetInstitutionsQuestiondetailRsp>{
	/**
	 * The only value this request carries; null unless the caller sets it.
	 */
	public Object qid;

	@Override
	public TypeReference<BaseBeanRsp<GetInstitutionsQuestiondetailRsp>> myTypeReference() {
		
		return new TypeReference<BaseBeanRsp<GetInstitutionsQuestiondetailRsp>>() {};
	}

	@Override
	public String myAddr() {
		
		return "govaffairs.question.detail";
	}

}
