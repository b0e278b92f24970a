/*
 * Request that adds a comment to an interaction; unlike the ad and course requests, source has no
 * preset, so callers must set it or it stays null.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.StateSuccessRsp;

/**
 * 	互动评论
 */
public class SetInteractCommentaddReq extends BaseBeanReq<StateSuccessRsp>{

	public Object showid; // 互动id
	public Object comment; // 评论内容
	public Object headid;
	public Object userid; // 用户id
	public Object source; // 来源

	@Override
	public TypeReference<BaseBeanRsp<StateSuccessRsp>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<StateSuccessRsp>>() {
		};
	}

	@Override
	public String myAddr() {
		return GetData.SetInteractComment;
	}

 }
