package com.evvovo.requestbean;

import com.alibaba.fastjson.h;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetKeywordListRsp;

public class GetKeywordListReq extends BaseBeanReq<GetKeywordListRsp>{
	/**
	 * topnum has no default and no bound set in this class.
	 */
	public Object topnum;

	@Override
	public h<BaseBeanRsp<GetKeywordListRsp>> myTypeReference() {
		
		return new h<BaseBeanRsp<GetKeywordListRsp>>() {};
	}

	@Override
	public String myAddr() {
		
		return GetData.GetKeywordList;
		
	}

}
