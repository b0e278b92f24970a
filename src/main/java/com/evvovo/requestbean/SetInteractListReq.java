package com.evvovo.requestbean;

import com.alibaba.fastjson.h;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.StateSuccessRsp;

/**
 * 互动列表
 */
 public class SetInteractListReq extends BaseBeanReq<StateSuccessRsp>{

	 /**
	  * Sends the interaction id and user id; the reply is read as StateSuccessRsp.
	  */
	 public Object showid; // 互动id
	 public Object userid; // 用户id

		@Override
		public h<BaseBeanRsp<StateSuccessRsp>> myTypeReference() {
			return new h<BaseBeanRsp<StateSuccessRsp>>() {
			};
		}

		/**
		 * Address is the GetData.SetInteractList constant.
		 */
		@Override
		public String myAddr() {
			return GetData.SetInteractList;
		}

 }
