/*
 * Carries agid, the isrecommend and ischecked flags, paging and userid to the inline
 * "govaffairs.question.list" address and expects a BaseBeanRsp<GetInstitutionsQuestionlistRsp>
 * reply.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetInstitutionsQuestionlistRsp;

/**
 * 问政互动列表
 */
public class GetInstitutionsQuestionlistReq extends BaseBeanReq<GetInstitutionsQuestionlistRsp>{
	/**
	 * The flags are untyped, so the caller decides whether a flag is written as a number, a string
	 * or a boolean.
	 */
	public  Object agid ;
 	public  Object isrecommend ;
 	public  Object pageindex;
 	public  Object pagesize;
 	public  Object userid;
 	 public  Object   ischecked;
	@Override
	public TypeReference<BaseBeanRsp<GetInstitutionsQuestionlistRsp>> myTypeReference() {
		
		return new TypeReference<BaseBeanRsp<GetInstitutionsQuestionlistRsp>>() {};
	}

	@Override
	public String myAddr() {
		
		return "govaffairs.question.list";
	}

}
