/*
 * Carries topnum to GetData.GetKeywordList and expects a BaseBeanRsp<GetKeywordListRsp> reply.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetKeywordListRsp;

public class GetKeywordListReq extends BaseBeanReq<GetKeywordListRsp>{
	/**
	 * Untyped and null unless the caller assigns a count.
	 */
	public Object topnum;

	@Override
	public TypeReference<BaseBeanRsp<GetKeywordListRsp>> myTypeReference() {
		
		return new TypeReference<BaseBeanRsp<GetKeywordListRsp>>() {};
	}

	@Override
	public String myAddr() {
		
		return GetData.GetKeywordList;
		
	}

}
