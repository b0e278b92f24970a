/*
 * Carries a single id to GetData.GetInstitutionsDetail and expects a
 * BaseBeanRsp<GetInstituDetailsRsp> reply.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetInstituDetailsRsp;

/**
 * 机构领导详情
 */
public class GetInstituDetailsReq extends BaseBeanReq<GetInstituDetailsRsp>{
	/**
	 * The only value this request carries; null unless the caller sets it.
	 */
	public Object id;

	@Override
	public TypeReference<BaseBeanRsp<GetInstituDetailsRsp>> myTypeReference() {
		
		return new TypeReference<BaseBeanRsp<GetInstituDetailsRsp>>() {};
	}

	@Override
	public String myAddr() {
		
		return GetData.GetInstitutionsDetail;
	}

}
