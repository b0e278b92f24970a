/*
 * Plugin list request with no fields of its own, typed as GetPlugListRsp and addressed by
 * GetData.GetPlugList.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetPlugListRsp;

/**
 *获取插件信息列表
 */
public class GetPlugListReq extends BaseBeanReq<GetPlugListRsp>{
	
	/**
	 * Only the reply type and the address distinguish this request.
	 */
	@Override
	public TypeReference<BaseBeanRsp<GetPlugListRsp>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetPlugListRsp>>(){};}

	@Override
	public String myAddr() {
		return GetData.GetPlugList;
	}
}
