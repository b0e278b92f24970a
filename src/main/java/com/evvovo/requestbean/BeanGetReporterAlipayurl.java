/*
 * Requests an Alipay pay URL tied to a reporter and a news item, with amount and user, and reuses
 * the shop's GetOnlineshopAlipayurl reply type.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetOnlineshopAlipayurl;

public class BeanGetReporterAlipayurl extends BaseBeanReq<GetOnlineshopAlipayurl>{
	public Object userid;
	public Object reporterid;
	public Object newsid;
	public Object total_fee;
	/**
	 * Preset to 10003 on each new instance.
	 */
	public int siteid=10003;
	@Override
	public String myAddr() {
		return GetData.GetReporterAlipayurl;
	}

	@Override
	public TypeReference<BaseBeanRsp<GetOnlineshopAlipayurl>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetOnlineshopAlipayurl>>() {
		};
	}

}
