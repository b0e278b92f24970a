/*
 * Project detail request carrying newsid, id and picture sizes, with replies parsed as
 * GetProjectDetialRsp from GetData.GetProjectDetial.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetProjectDetialRsp;

/*
 *获取项目详细信息
 */
public class GetProjectDetialReq extends BaseBeanReq<GetProjectDetialRsp>{
	/**
	 * Both newsid and id are present and stay null until set.
	 */
	public Object newsid;
	public Object picwidth;
	public Object picheight;
	public Object id;
	@Override
	public TypeReference<BaseBeanRsp<GetProjectDetialRsp>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetProjectDetialRsp>>(){};}
	@Override
	public String myAddr() {
		return GetData.GetProjectDetial;
	}}
