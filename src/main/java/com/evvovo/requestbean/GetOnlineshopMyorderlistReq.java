/*
 * Order list request for the online shop, carrying site, user, order state, order type and paging
 * inputs, with replies typed as GetOnlineshopMyorderlist.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetOnlineshopData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetOnlineshopMyorderlist;

/*
 * 获取用户订单列表接口
 */
public class GetOnlineshopMyorderlistReq extends BaseBeanReq<GetOnlineshopMyorderlist>{
	/**
	 * Here siteid is an Object preset to 10003, unlike the int siteid of the other shop requests.
	 */
	public Object siteid = 10003;  //媒体id
	public Object userid;          //用户id
	public Object orderstate;  //订单状态
	public Object ordertype;   //订单类型
	public Object pageIndex;      //页索引
	public Object pageSize;     //页尺寸
	@Override
	public TypeReference<BaseBeanRsp<GetOnlineshopMyorderlist>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetOnlineshopMyorderlist>>(){};}
	@Override
	public String myAddr() {
		return GetOnlineshopData.GetOnlineshopMyorderlist;
	}
}
