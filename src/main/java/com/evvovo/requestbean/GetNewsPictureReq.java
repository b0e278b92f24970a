/*
 * News picture request by cateid whose reply data is a list rather than a single object.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetHeadLineDataRsp;

import java.util.ArrayList;

public class GetNewsPictureReq extends BaseBeanReq<ArrayList<GetHeadLineDataRsp>>{
	public Object cateid;
	/**
	 * Spells out ArrayList<GetHeadLineDataRsp> so fastjson builds typed elements instead of
	 * generic JSON objects.
	 */
	@Override
	public TypeReference<BaseBeanRsp<ArrayList<GetHeadLineDataRsp>>> myTypeReference() {
		return new  TypeReference<BaseBeanRsp<ArrayList<GetHeadLineDataRsp>>>(){};
		}
	@Override
	public String myAddr() {
		return GetData.GetNewsPicture;
	}
}
