/*
 * Show article detail request keyed by showid and userid, read as GetShowDetailsRsp from the
 * GetData.GetShowDetails address.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetShowDetailsRsp;

/**
 * 获取秀场文章内容接口
 */
public class GetShowDetailsReq extends BaseBeanReq<GetShowDetailsRsp>{
	public Object showid;
	public Object userid;
	/**
	 * Both ids are Objects, so a value of any type may be assigned.
	 */
	@Override
	public TypeReference<BaseBeanRsp<GetShowDetailsRsp>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetShowDetailsRsp>>(){};	}
	@Override
	public String myAddr() {
		return GetData.GetShowDetails;
	}
}
