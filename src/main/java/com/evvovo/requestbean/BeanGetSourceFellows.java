/*
 * Requests the fellows of one source from GetData.GetSourceFellows; its only field is sourceid,
 * and the reply is parsed as GetSourceFellowsBean.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetSourceFellowsBean;

public class BeanGetSourceFellows extends BaseBeanReq<GetSourceFellowsBean> {
	public Object sourceid;
	@Override
	public String myAddr() {
		return GetData.GetSourceFellows;
	}

	@Override
	public TypeReference<BaseBeanRsp<GetSourceFellowsBean>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetSourceFellowsBean>>() {
		};
	}
}
