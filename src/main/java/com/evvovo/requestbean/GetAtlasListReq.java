/*
 * Paged album-list request: pageindex and pagesize go with the GetAtlasList endpoint, and the
 * reply is typed GetAtlasListRsp.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetAtlasListRsp;

/**
 * 获取图集列表
 */
public class GetAtlasListReq extends BaseBeanReq<GetAtlasListRsp> {
	public Object pageindex;
	public Object pagesize;

	@Override
	public String myAddr() {
		return GetData.GetAtlasList;
	}

	@Override
	public TypeReference<BaseBeanRsp<GetAtlasListRsp>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetAtlasListRsp>>() {};
	}
}
