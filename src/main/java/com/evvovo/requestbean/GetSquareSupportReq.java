/*
 * Request for the square service columns that carries no fields of its own; only the address and
 * the GetSquareSupportRsp type reference distinguish it.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetSquareSupportRsp;

/**
 * 广场服务栏目
 */
public class GetSquareSupportReq extends BaseBeanReq<GetSquareSupportRsp> {

	@Override
	public TypeReference<BaseBeanRsp<GetSquareSupportRsp>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetSquareSupportRsp>>() {
		};
	}

	@Override
	public String myAddr() {
		return GetData.GetSquareSupport;
	}
}
