/*
 * Discussion-list request filtered by news, album, head id, user and hot flag and paged by index
 * and size, bound to the GetDiscussList endpoint.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetDiscussListRsp;

/**
 * 获取发现列表
 */
public class GetDiscussListReq extends BaseBeanReq<GetDiscussListRsp> {
	public Object newsid;//发现编号
	public Object albumid;//图集编号
	public Object headid;//关联中心ID
	public Object userid;//用户ID
	public Object ishot;//是否是热门
	public Object pageindex;//第几页
	public Object pagesize;//每页显示数
	@Override
	public String myAddr() {
		return GetData.GetDiscussList;
	}

	/**
	 * The reply is parsed as BaseBeanRsp of GetDiscussListRsp.
	 */
	@Override
	public TypeReference<BaseBeanRsp<GetDiscussListRsp>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetDiscussListRsp>>() {};
	}
}
