/*
 * Requests one album's detail by newsid, id and userid from GetAtlasDetial, with the reply typed
 * GetAtlasDetialRsp.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetAtlasDetialRsp;

/**
 * 查看图集详情
 */
public class GetAtlasDetialReq extends BaseBeanReq<GetAtlasDetialRsp> {
	/**
	 * newsid and id are separate fields; both start null until the caller sets them.
	 */
	public Object newsid;
	public Object id;
	public Object userid;

	@Override
	public String myAddr() {
		return GetData.GetAtlasDetial;
	}

	@Override
	public TypeReference<BaseBeanRsp<GetAtlasDetialRsp>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetAtlasDetialRsp>>() {};
	}
}
