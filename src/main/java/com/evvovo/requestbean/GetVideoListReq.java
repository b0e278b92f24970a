/*
 * Paged request for the micro-course list, filtered by videotype, with replies parsed as
 * GetVideoListRsp.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetVideoListRsp;

/**
 * 微课列表
 */
public class GetVideoListReq extends BaseBeanReq<GetVideoListRsp> {
	public Object pageindex; // 页码
	public Object pagesize; // 每页条数
	/**
	 * For example, 0 asks for every type, while 1 or 2 narrows the list to one section.
	 */
	public Object videotype; // （参数：0全部、1碧绘场、2创业园）

	@Override
	public TypeReference<BaseBeanRsp<GetVideoListRsp>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetVideoListRsp>>() {
		};
	}

	@Override
	public String myAddr() {
		return GetData.GetVideolist;
	}
}
