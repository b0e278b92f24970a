/*
 * Carries infoid, userid and the picture width and height to the inline "govaffairs.info.detail"
 * address and expects a BaseBeanRsp<GetInstitutionsInfodetailRsp> reply.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetInstitutionsInfodetailRsp;

/**
 * 资讯详情
 */
public class GetInstitutionsInfodetailReq extends BaseBeanReq<GetInstitutionsInfodetailRsp>{
	 public Object infoid;
	 public Object userid;
	 public Object picwidth;
	 public Object picheight;
	 
	/**
	 * myAddr comes before myTypeReference here; the order of the two overrides has no effect.
	 */
	@Override
	public String myAddr() {
		
		return "govaffairs.info.detail";
	}
	@Override
	public TypeReference<BaseBeanRsp<GetInstitutionsInfodetailRsp>> myTypeReference() {
		
		return new TypeReference<BaseBeanRsp<GetInstitutionsInfodetailRsp>>() {};
	}

}
