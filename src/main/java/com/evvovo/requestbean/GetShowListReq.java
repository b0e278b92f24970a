/*
 * List request for the show list with user, source, owner, search key, topic, paging and
 * picture-size inputs, typed as GetShowListRsp on reply.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetShowListRsp;

/**
 * 我要晒晒列表接口
 */
public class GetShowListReq extends BaseBeanReq<GetShowListRsp>{
	public Object userid;
	public Object pageindex;
	public Object pagesize;
	public Object sourceid;
	public Object ownerid;
	public Object searchkey;
	public Object topicid;
	public Object picwidth;
	public Object picheight;
	@Override
	public TypeReference<BaseBeanRsp<GetShowListRsp>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetShowListRsp>>(){};}
	/**
	 * The address is GetData.GetInteractList rather than a show-specific constant.
	 */
	@Override
	public String myAddr() {
		return GetData.GetInteractList;
	}}
