/*
 * News list request with column, place, link type, mark name, paging and search-key inputs, all
 * null until set; the reply type is GetHeadLineDataRsp and the address is GetData.GetNewsList.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetHeadLineDataRsp;

/**
 * 获取新闻列表
 */
public class GetNewsListReq extends BaseBeanReq<GetHeadLineDataRsp>{
	public Object coulmntype;
	public Object place;
	public Object linktype;
	public Object markname;
	public Object pageindex;
	public Object pagesize;
	public Object searchkey;
	@Override
	public TypeReference<BaseBeanRsp<GetHeadLineDataRsp>> myTypeReference() {
		return new  TypeReference<BaseBeanRsp<GetHeadLineDataRsp>>(){};
		}
	@Override
	public String myAddr() {
		return GetData.GetNewsList;
	}
}
