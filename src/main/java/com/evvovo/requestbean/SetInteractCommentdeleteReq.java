/*
 * Request that deletes one interaction comment, identified by commentid and sent with the acting
 * user's id; the reply is parsed as StateSuccessRsp.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.StateSuccessRsp;

/**
 * 	删除互动评论
 */
public class SetInteractCommentdeleteReq extends BaseBeanReq<StateSuccessRsp>{

	public Object userid; // 用户id
	public Object commentid; // 评论id

	@Override
	public TypeReference<BaseBeanRsp<StateSuccessRsp>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<StateSuccessRsp>>() {
		};
	}

	@Override
	public String myAddr() {
		return GetData.SetInteractCommentdelete;
	}

 }
