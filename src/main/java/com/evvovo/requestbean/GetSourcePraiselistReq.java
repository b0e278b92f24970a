/*
 * Request for the praise list of one interaction, identified by showid; the reply is parsed as
 * GetSourcePraiselistRsp.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetSourcePraiselistRsp;

public class GetSourcePraiselistReq extends BaseBeanReq<GetSourcePraiselistRsp>{
	public Object showid; // 互动Id
	public Object topnum; // 点赞数(为0)

	@Override
	public TypeReference<BaseBeanRsp<GetSourcePraiselistRsp>> myTypeReference() {
		// The anonymous subclass keeps the full generic type, so fastjson can build the nested
		// response type at runtime.
		return new TypeReference<BaseBeanRsp<GetSourcePraiselistRsp>>() {
		};
	}

	@Override
	public String myAddr() {
		return GetData.GetSourcePraiseList;
	}

}
