/*
 * Carries the paging and record parameters for fetching media comments, pairing them with a
 * GetDiscussList1Rsp reply type and the GetData.GetMediaComment address.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetDiscussList1Rsp;

/**
 * 媒体用户评论信息
 */
public class GetMediaCommentReq extends BaseBeanReq<GetDiscussList1Rsp> {
	public Object infotype;  //信息类型
	public Object infoid;     //记录标识
	public Object pageIndex; //页索引
	public Object pageSize;   //页尺寸
	/**
	 * The anonymous subclass keeps the nested generic type readable by fastjson at runtime.
	 */
	@Override
	public TypeReference<BaseBeanRsp<GetDiscussList1Rsp>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetDiscussList1Rsp>>(){};
	}

	@Override
	public String myAddr() {
		return GetData.GetMediaComment;
	}
}
