/*
 * Request carrying a shop id and brand name, answered with GetSquareShopbrandnameRsp at the
 * GetData.GetSquareShopbrandname address.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetSquareShopbrandnameRsp;

/**
 * 商家品牌名称
 */
public class GetSquareShopbrandnameReq extends BaseBeanReq<GetSquareShopbrandnameRsp> {

	/**
	 * Both fields are Object, so a caller may pass a number or a string; unset ones stay null.
	 */
	public Object shopid; // 商家品牌id
	public Object shopbrandname; // 品牌名称

	@Override
	public TypeReference<BaseBeanRsp<GetSquareShopbrandnameRsp>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetSquareShopbrandnameRsp>>() {
		};
	}

	@Override
	public String myAddr() {
		return GetData.GetSquareShopbrandname;
	}
}
