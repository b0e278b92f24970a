/*
 * Smaller order list request with user, state, type and paging inputs.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetOrderListRspp;

/**
 * 获取用户相关订单列表
 */
public class GetOrderListReqq extends BaseBeanReq<GetOrderListRspp>{
	public Object userid;     //用户标识
	public Object orderstate;
	public Object ordertype;     //订单类型
	public Object pageindex;     //页索引
	public Object pagesize;      //页尺寸
	@Override
	public TypeReference<BaseBeanRsp<GetOrderListRspp>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetOrderListRspp>>(){};
	}

	@Override
	public String myAddr() {
		// Uses the same GetData.GetOrderList address as GetOrderListReq but parses replies as
		// GetOrderListRspp, with lowercase pageindex and pagesize.
		return GetData.GetOrderList;
	}}
