/*
 * Second-level column request taking a single headid; the reply is GetNextcolumnListRsp from
 * GetData.GetNextcolumnList.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetNextcolumnListRsp;

/**
 * 获取所有二级栏目
 */
public class GetNextcolumnListReq extends BaseBeanReq<GetNextcolumnListRsp>{
	/**
	 * headid starts at 0, so an unset request still carries a value.
	 */
	public Object headid = 0;
	@Override
	public TypeReference<BaseBeanRsp<GetNextcolumnListRsp>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetNextcolumnListRsp>>(){};}
		

	@Override
	public String myAddr() {
		return GetData.GetNextcolumnList;
	}

}
