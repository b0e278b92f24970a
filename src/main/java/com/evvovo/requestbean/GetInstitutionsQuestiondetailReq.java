package com.evvovo.requestbean;

import com.alibaba.fastjson.h;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetInstitutionsQuestiondetailRsp;

/**
 * 问政互动详情
 */
public class GetInstitutionsQuestiondetailReq extends BaseBeanReq<GetInstitutionsQuestiondetailRsp>{
	/**
	 * qid is the only parameter; GetInstitutionsComment1Req also takes a field of the same name.
	 */
	public Object qid;

	@Override
	public h<BaseBeanRsp<GetInstitutionsQuestiondetailRsp>> myTypeReference() {
		
		return new h<BaseBeanRsp<GetInstitutionsQuestiondetailRsp>>() {};
	}

	@Override
	public String myAddr() {
		
		return "govaffairs.question.detail";
	}

}
