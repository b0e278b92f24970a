/*
 * Online shop collection request with site, user and paging inputs, typed as
 * GetOnlineshopMycollectionRsp from GetOnlineshopData.GetOnlineshopMycollection.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetOnlineshopData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetOnlineshopMycollectionRsp;

/**
 * 获取用户收藏列表接口
 */
public class GetOnlineshopMycollectionReq extends BaseBeanReq<GetOnlineshopMycollectionRsp>{
	/**
	 * siteid is a primitive int preset to 10003, while userid and the paging fields are Objects
	 * left null until set.
	 */
	public int siteid = 10003;  //媒体id
	public Object userid;          //用户id
	public Object pageindex;  //页索引
	public Object pagesize;   //页尺寸
	@Override
	public TypeReference<BaseBeanRsp<GetOnlineshopMycollectionRsp>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetOnlineshopMycollectionRsp>>(){};}
	@Override
	public String myAddr() {
		return GetOnlineshopData.GetOnlineshopMycollection;
	}
}
