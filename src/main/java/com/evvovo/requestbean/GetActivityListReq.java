/*
 * Paged activity-list request with page size, page index and picture size, bound to
 * GetActivityList and parsed into GetActivityListRsp.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetActivityListRsp;

 /**
 * 获取活动列表
 */
public class GetActivityListReq extends BaseBeanReq<GetActivityListRsp> {
	/**
	 * Paging values are Object, so nothing here range-checks them.
	 */
	public Object pagesize;//每页显示数
	public Object pageindex;//第几页
	public Object picwidth;//图片宽
	public Object picheight;//图片高

	@Override
	public String myAddr() {
		return GetData.GetActivityList;
	}

	@Override
	public TypeReference<BaseBeanRsp<GetActivityListRsp>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetActivityListRsp>>() {};
	}
}
