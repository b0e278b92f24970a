/*
 * Defines the head-line request, which has no fields of its own and expects a list of
 * GetHeadLineDataRsp items from GetData.GetHeadLineData.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetHeadLineDataRsp;

import java.util.ArrayList;

public class GetHeadLineDataReq extends BaseBeanReq<ArrayList<GetHeadLineDataRsp>>{

	
	@Override
	public String myAddr() {
		return GetData.GetHeadLineData;
	}

	@Override
	public TypeReference<BaseBeanRsp<ArrayList<GetHeadLineDataRsp>>> myTypeReference() {
		
		// The ArrayList element type is kept in the anonymous subclass, so each list item can
		// decode as GetHeadLineDataRsp.
		return new   TypeReference<BaseBeanRsp<ArrayList<GetHeadLineDataRsp>>>() {};
		
	}
	

}
