package com.evvovo.requestbean;

import com.alibaba.fastjson.h;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetHomerelationListRsp;

public class GetHomerelationListReq extends BaseBeanReq<GetHomerelationListRsp> {
	public Object userid;
	public Object homeid;
	@Override
	public h<BaseBeanRsp<GetHomerelationListRsp>> myTypeReference() {
		// The generic argument must match the class's type parameter, or this override will not
		// compile.
		return new h<BaseBeanRsp<GetHomerelationListRsp>>() {
		};
	}
	
	@Override
	public String myAddr() {
		return GetData.GetHomerelationList;
	}
	
}
