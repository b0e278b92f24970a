/*
 * Red packet list request with site, user, usestate and paging inputs, typed as
 * GetOnlineshopMyredpacketRsp from GetOnlineshopData.GetOnlineshopMyredpacket.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetOnlineshopData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetOnlineshopMyredpacketRsp;

/**
 * 获取用户红包列表接口
 */
public class GetOnlineshopMyredpacketReq extends BaseBeanReq<GetOnlineshopMyredpacketRsp>{
	/**
	 * A primitive int preset to 10003; the remaining fields are null until a caller sets them.
	 */
	public int siteid = 10003;  //媒体id
	public Object userid;          //用户id
	public Object usestate;  //使用状态
	public Object pageindex;   //页索引
	public Object pagesize;   //页尺寸
	@Override
	public TypeReference<BaseBeanRsp<GetOnlineshopMyredpacketRsp>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetOnlineshopMyredpacketRsp>>(){};}
	@Override
	public String myAddr() {
		return GetOnlineshopData.GetOnlineshopMyredpacket;
	}
}
