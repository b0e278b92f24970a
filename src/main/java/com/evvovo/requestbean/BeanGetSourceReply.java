/*
 * Fetches replies for a clue from GetData.GetSourceReply, paged with lower-case pagesize and
 * pageindex unlike the camel-case paging of BeanGetShareList, and parses the reply as
 * GetSourceReply.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetSourceReply;

public class BeanGetSourceReply extends BaseBeanReq<GetSourceReply> {

	public Object clueid;
	public Object pagesize;
	public Object pageindex;
	@Override
	public String myAddr() {
		return GetData.GetSourceReply;
	}

	@Override
	public TypeReference<BaseBeanRsp<GetSourceReply>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetSourceReply>>() {
		};
	}
}
