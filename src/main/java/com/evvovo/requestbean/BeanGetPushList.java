/*
 * Fetches a page of push messages by sn from GetData.GetMobilePushmsg, with the reply parsed as
 * BaseBeanRsp of GetPushListBean.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetPushListBean;

public class BeanGetPushList extends BaseBeanReq<GetPushListBean> {

	public Object sn;

	public Object pageindex;
	public Object pagesize;
	/**
	 * These are separate fields from pageindex and pagesize above, so assigning one casing leaves
	 * the other null.
	 */
	public Object pageIndex;
	public Object pageSize;

	@Override
	public String myAddr() {
		return GetData.GetMobilePushmsg;
	}

	@Override
	public TypeReference<BaseBeanRsp<GetPushListBean>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetPushListBean>>() {
		};
	}
}
