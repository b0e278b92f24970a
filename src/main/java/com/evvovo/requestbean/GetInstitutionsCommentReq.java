/*
 * Carries a comment with userid, username, infoid, infotype and headid to
 * GetData.SetInstitutionsComment and expects a BaseBeanRsp<SetInstitutionsCommentRsp> reply.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SetInstitutionsCommentRsp;

public class GetInstitutionsCommentReq extends BaseBeanReq<SetInstitutionsCommentRsp>{
	/**
	 * All six fields are untyped and start null; the caller sets each one before the request is
	 * used.
	 */
	public Object userid;
	public Object username;
	public Object infoid;
	public Object infotype;
	public Object comment;
	public Object headid;
	@Override
	public TypeReference<BaseBeanRsp<SetInstitutionsCommentRsp>> myTypeReference() {
		
		return new TypeReference<BaseBeanRsp<SetInstitutionsCommentRsp>>(){};
	}

	@Override
	public String myAddr() {
		
		return GetData.SetInstitutionsComment;
	}
	
}
