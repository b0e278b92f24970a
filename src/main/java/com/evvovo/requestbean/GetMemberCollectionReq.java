/*
 * Pages through a user's collection list, with userid, pageindex and pagesize as inputs,
 * GetMemberCollectionRsp as the reply type and GetData.GetMembercollection as the address.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetMemberCollectionRsp;

/**
 * 获取用户收藏列表
 */
public class GetMemberCollectionReq extends BaseBeanReq<GetMemberCollectionRsp>{
	public Object userid;
	/**
	 * pageindex and pagesize have no defaults, so callers set them for each page.
	 */
	public Object pageindex;
	public Object pagesize;
	@Override
	public TypeReference<BaseBeanRsp<GetMemberCollectionRsp>> myTypeReference() {	
		return new TypeReference<BaseBeanRsp<GetMemberCollectionRsp>>(){};}

	@Override
	public String myAddr() {
		return GetData.GetMembercollection;
	}
}
