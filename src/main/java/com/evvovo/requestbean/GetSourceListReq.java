/*
 * Paged, keyword-filtered resource list request whose reply is parsed as GetSourceListRsp and sent
 * to the GetData.GetSourceList address.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetSourceListRsp;

/**
 * 资源列表
 */
 public class GetSourceListReq extends BaseBeanReq<GetSourceListRsp>{    
	 /**
	  * Object-typed, so an unset page index stays null rather than 0.
	  */
	 public Object pageindex; // 页码
	 public Object pagesize; // 每页条数
	 public Object searchkey; // 搜索关键字
	 
		
		@Override
		public TypeReference<BaseBeanRsp<GetSourceListRsp>> myTypeReference() {
			return new TypeReference<BaseBeanRsp<GetSourceListRsp>>() {
			};
		}

		@Override
		public String myAddr() {
			return GetData.GetSourceList;
		}
	}
