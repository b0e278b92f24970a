/*
 * Ad-list request for a site, an ad type and a user, routed through GetAdData rather than GetData,
 * with the reply typed GetAdListRsp.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetAdData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetAdListRsp;

/**
 * 获取广告列表
 */
public class GetAdListReq extends BaseBeanReq<GetAdListRsp> {
	/**
	 * Starts at 10003; callers may overwrite it with any Object.
	 */
	public Object siteid=10003;//	站点ID
	public Object adtype;//	广告类型
	public Object userid;//	用户ID
	@Override
	public String myAddr() {
		return GetAdData.GetAdList;
	}

	@Override
	public TypeReference<BaseBeanRsp<GetAdListRsp>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetAdListRsp>>() {};
	}
}
