/*
 * Carries a paged comment-list request keyed by showid to GetData.GetInteractCommentlistv1 and
 * expects a BaseBeanRsp<GetDiscussListRsp1> reply.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetDiscussListRsp1;

public class GetIshowDiscussListReq extends BaseBeanReq<GetDiscussListRsp1> {
	/**
	 * showid and both paging fields are untyped and start null.
	 */
	public Object showid;
	public Object pageindex;
	public Object pagesize;

	@Override
	public TypeReference<BaseBeanRsp<GetDiscussListRsp1>> myTypeReference() {

		return new TypeReference<BaseBeanRsp<GetDiscussListRsp1>>() {
		};
	}

	@Override
	public String myAddr() {

		return GetData.GetInteractCommentlistv1;
	}

}
