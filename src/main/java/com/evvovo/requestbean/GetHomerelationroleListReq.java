/*
 * Has no fields of its own; it targets GetData.GetHomerelationroleList and expects a
 * BaseBeanRsp<GetHomerelationroleListRsp> reply.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetHomerelationroleListRsp;

/**
 * 家庭关系列表
 */
public class GetHomerelationroleListReq extends BaseBeanReq<GetHomerelationroleListRsp>{
	
	@Override
	public TypeReference<BaseBeanRsp<GetHomerelationroleListRsp>> myTypeReference() {
		
		// The anonymous subclass keeps the full generic type for fastjson to read at runtime.
		return new TypeReference<BaseBeanRsp<GetHomerelationroleListRsp>>() {};
	}

	@Override
	public String myAddr() {
		
		return GetData.GetHomerelationroleList;
	}

}
