/*
 * Rule-description request addressed through GetOnlineshopData, carrying a site id and a type and
 * reading replies as GetOnlineshopInstructionsRsp.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetOnlineshopData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetOnlineshopInstructionsRsp;

/**
 * 获取用户规则说明接口
 */
public class GetOnlineshopInstructionsReq extends BaseBeanReq<GetOnlineshopInstructionsRsp>{
	/**
	 * Both fields are primitive ints: siteid defaults to 10003 and type to 0, and neither can be
	 * null.
	 */
	public int siteid = 10003;  //媒体id
	public int type;          //类型
	@Override
	public TypeReference<BaseBeanRsp<GetOnlineshopInstructionsRsp>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetOnlineshopInstructionsRsp>>(){};}
	@Override
	public String myAddr() {
		return GetOnlineshopData.GetOnlineshopInstructions;
	}
}
