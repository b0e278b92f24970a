/*
 * Holds info and user identifiers plus picture dimensions for a detail lookup whose reply is read
 * as GetInstitutionsInfodetailRsp.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetInstitutionsInfodetailRsp;

public class GetMediaInfodetailReq extends BaseBeanReq<GetInstitutionsInfodetailRsp> {
	public Object infoid; //信息标识
	public Object userid; //用户标识
	public Object picwidth; //图片宽度
	public Object picheight; //图片高度

	@Override
	public TypeReference<BaseBeanRsp<GetInstitutionsInfodetailRsp>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetInstitutionsInfodetailRsp>>(){};
	}
	/**
	 * The address is a string literal, not a GetData constant, so it must be changed here
	 * directly.
	 */
	@Override
	public String myAddr() {
		return "govaffairs.info.detail";
	}
}
