/*
 * Fetches a page of shares for one clue through GetData.GetSourceShareList, with camel-case
 * pageIndex and pageSize, and parses the reply as GetShareListBean.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetShareListBean;

public class BeanGetShareList extends BaseBeanReq<GetShareListBean> {

	public Object clueid;
	public Object pageIndex;
	public Object pageSize;

	@Override
	public String myAddr() {
		return GetData.GetSourceShareList;
	}

	@Override
	public TypeReference<BaseBeanRsp<GetShareListBean>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetShareListBean>>() {
		};
	}
}
