/*
 * Request that publishes an interaction with a title, body, images and topic for a user; the reply
 * is parsed as StateSuccessRsp from GetData.SetInteractAdd.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.StateSuccessRsp;

/**
 * 	发布互动
 */
public class SetInteractAddReq extends BaseBeanReq<StateSuccessRsp>{

	public Object title; // 标题
	public Object details; // 详情内容
	public Object images; // 图片
	public Object userid; // 用户id
	public Object topicid; // 话题id

	@Override
	public TypeReference<BaseBeanRsp<StateSuccessRsp>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<StateSuccessRsp>>() {
		};
	}

	@Override
	public String myAddr() {
		return GetData.SetInteractAdd;
	}

 }
