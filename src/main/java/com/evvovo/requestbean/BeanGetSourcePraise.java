/*
 * Fetches a page of praise entries for a clue from GetData.GetSourcePraiseList, paged by pageIndex
 * and pageSize, with the reply typed as GetDynamicShareListBean rather than a type named after
 * this endpoint.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetDynamicShareListBean;

public class BeanGetSourcePraise extends BaseBeanReq<GetDynamicShareListBean> {

	public Object clueid;
	public Object pageIndex;
	public Object pageSize;

	@Override
	public String myAddr() {
		return GetData.GetSourcePraiseList;
	}

	@Override
	public TypeReference<BaseBeanRsp<GetDynamicShareListBean>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetDynamicShareListBean>>() {
		};
	}
}
