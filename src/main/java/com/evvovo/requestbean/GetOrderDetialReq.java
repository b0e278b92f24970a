/*
 * Order detail request by orderid with picture sizes, read as GetOrderDetialRsp from
 * GetData.GetOrderDetial.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetOrderDetialRsp;

/**
 * 获取订单详情
 */
public class GetOrderDetialReq extends BaseBeanReq<GetOrderDetialRsp>{

	public Object orderid;
	/**
	 * Unlike the merchant detail request, the picture sizes here have no default and stay null
	 * until set.
	 */
	public Object picwidth;
	public Object picheight;
	@Override
	public TypeReference<BaseBeanRsp<GetOrderDetialRsp>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetOrderDetialRsp>>(){};}
	@Override
	public String myAddr() {
		return GetData.GetOrderDetial;
	}}
