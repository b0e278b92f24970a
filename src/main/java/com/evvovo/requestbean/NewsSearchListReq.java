/*
 * Paged news search filtered by page position and keyword, whose reply is parsed as GetNewsListRsp
 * rather than a search-specific type.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetNewsListRsp;

/**
 * 搜索新闻列表
 * 主要是根据页面位置、关键字查询资讯
 */
public class NewsSearchListReq extends BaseBeanReq<GetNewsListRsp> {
	public Object gallery; // 页面位置
	public Object pageindex; // 页码
	public Object pagesize; // 每页条数
	/**
	 * Null when unset, like every field here.
	 */
	public Object searchkey; // 关键字

	@Override
	public TypeReference<BaseBeanRsp<GetNewsListRsp>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetNewsListRsp>>() {
		};
	}

	@Override
	public String myAddr() {
		return GetData.NewsSearchList;
	}

}
