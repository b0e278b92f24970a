/*
 * Request used by a host to delete a note or comment from a live session, keyed by speakid and
 * liveid and sent with the user's id and type.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.StateSuccessRsp;

/**
 * 主持人删除随笔或评论
 */
 public class SetLiveDelspeakReq extends BaseBeanReq<StateSuccessRsp>{ 
	/**
	 * Fixed, so the version check in Java serialization does not change when fields are edited.
	 */
	private static final long serialVersionUID = 1L;  
	public Object speakid; // 随笔或评论id
	public Object userid; // 用户id
	public Object usertype; // 用户类型
	public Object liveid; // 直播id
	
	@Override
		public TypeReference<BaseBeanRsp<StateSuccessRsp>> myTypeReference() {
			return new TypeReference<BaseBeanRsp<StateSuccessRsp>>() {
			};
		}

		@Override
		public String myAddr() {
			return GetData.SetLiveDelspeak;
		}
			
	}
