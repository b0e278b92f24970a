/*
 * Interaction list request with the same showid and userid fields as the detail request; only
 * GetData.SetInteractList sets it apart, and the reply is parsed as StateSuccessRsp.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.StateSuccessRsp;

/**
 * 互动列表
 */
 public class SetInteractListReq extends BaseBeanReq<StateSuccessRsp>{

	 public Object showid; // 互动id
	 public Object userid; // 用户id

		@Override
		public TypeReference<BaseBeanRsp<StateSuccessRsp>> myTypeReference() {
			return new TypeReference<BaseBeanRsp<StateSuccessRsp>>() {
			};
		}

		@Override
		public String myAddr() {
			return GetData.SetInteractList;
		}

 }
