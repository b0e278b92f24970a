/*
 * Carries userid, topnum and the picture size to the inline "govaffairs.agency.subscribelist"
 * address and expects a BaseBeanRsp<GetInstitutionsSubscribeRsp> reply.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetInstitutionsSubscribeRsp;

/**
 * 机构订阅列表
 */
public class GetInstitutionsSubscribeReq extends BaseBeanReq<GetInstitutionsSubscribeRsp>{
	public Object userid;
	public Object topnum;
	/**
	 * picwidth and picheight have no defaults here, unlike GetGoodsListReq, where they start at 0.
	 */
	public Object picwidth;
	public Object picheight;

	@Override
	public TypeReference<BaseBeanRsp<GetInstitutionsSubscribeRsp>> myTypeReference() {
		
		return new TypeReference<BaseBeanRsp<GetInstitutionsSubscribeRsp>>() {};
	}

	@Override
	public String myAddr() {
		
		return "govaffairs.agency.subscribelist";
	}

}
