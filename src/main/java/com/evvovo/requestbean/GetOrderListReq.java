/*
 * Order list request with order, user and merchant ids, a begin and end time, state, type, paging
 * and picture-size inputs; replies are typed as GetOrderListRsp.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetOrderListRsp;

/**
 * 获取用户相关订单列表
 */
public class GetOrderListReq extends BaseBeanReq<GetOrderListRsp>{
	public Object orderid;
	public Object userid;
	public Object merchantid;
	public Object begintime;
	public Object endtime;
	public Object orderstate;
	public Object ordertype;
	/**
	 * Paging uses the capitalised names pageIndex and pageSize.
	 */
	public Object pageIndex;
	public Object pageSize;
	public Object picwidth;
	public Object picheight;
	@Override
	public TypeReference<BaseBeanRsp<GetOrderListRsp>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetOrderListRsp>>(){};
	}

	@Override
	public String myAddr() {
		return GetData.GetOrderList;
	}}
