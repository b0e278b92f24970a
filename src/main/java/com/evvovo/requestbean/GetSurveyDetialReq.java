/*
 * Request for one survey's detail, keyed by theme id and user id, with the reply parsed as
 * GetSurveyDetialRsp.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetSurveyDetialRsp;

/**
 * 调查
 */
 public class GetSurveyDetialReq extends BaseBeanReq<GetSurveyDetialRsp>{    
	 public Object themeid;
	 public Object userid;
				
		@Override
		public TypeReference<BaseBeanRsp<GetSurveyDetialRsp>> myTypeReference() {
			return new TypeReference<BaseBeanRsp<GetSurveyDetialRsp>>() {
			};
		}

		@Override
		public String myAddr() {
			// The address comes from the shared GetData constant table rather than a literal.
			return GetData.GetSurveydetial;
		}
	}
