/*
 * Pages a user's trade records with userid, pageindex and pagesize, reading the reply as
 * GetMemberTradrecordsRsq from the GetData.GetMemberTradrecords address.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetMemberTradrecordsRsq;

/**
 * 获取用户交易记录列表
 */
public class GetMemberTradrecordsReq extends BaseBeanReq<GetMemberTradrecordsRsq>{
	public Object userid;
	public Object pageindex;
	public Object pagesize;
	/**
	 * The type reference names GetMemberTradrecordsRsq exactly, matching the class's type
	 * argument.
	 */
	@Override
	public TypeReference<BaseBeanRsp<GetMemberTradrecordsRsq>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetMemberTradrecordsRsq>>(){};}
	@Override
	public String myAddr() {
		return GetData.GetMemberTradrecords	;
	}
	}
