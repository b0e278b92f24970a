/*
 * Requests source details by clue id and source id from GetData.GetSourceDetial, with the reply
 * typed as BaseBeanRsp of GetSourceDetailsBean.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetSourceDetailsBean;

public class BeanGetSourceDetails extends BaseBeanReq<GetSourceDetailsBean> {

	public Object clueid;
	public Object sourceid;
	@Override
	public String myAddr() {
		return GetData.GetSourceDetial;
	}

	/**
	 * Uses an anonymous subclass so the generic argument survives erasure for fastjson.
	 */
	@Override
	public TypeReference<BaseBeanRsp<GetSourceDetailsBean>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetSourceDetailsBean>>() {
		};
	}
}
