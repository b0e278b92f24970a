/*
 * Request for a system agreement text; atype picks which agreement, and the reply is parsed as
 * GetSystemArgementRsp.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetSystemArgementRsp;

/**
 * 获取系统协议
 */
 public class GetSystemArgementReq extends BaseBeanReq<GetSystemArgementRsp>{    

	 /**
	  * No value is preset, so atype is null unless the caller sets it.
	  */
	 public Object atype;

		@Override
		public TypeReference<BaseBeanRsp<GetSystemArgementRsp>> myTypeReference() {
			return new TypeReference<BaseBeanRsp<GetSystemArgementRsp>>() {
			};
		}

		@Override
		public String myAddr() {
			return GetData.GetSystemArgement;
		}
	}
