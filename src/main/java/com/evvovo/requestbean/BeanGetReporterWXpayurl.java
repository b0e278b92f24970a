/*
 * Pay-URL request tied to reporter and news ids; it matches BeanGetReporterAlipayurl field for
 * field and differs only in its endpoint and its GetOnlineshopWxpayurl reply type.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetOnlineshopWxpayurl;

public class BeanGetReporterWXpayurl extends BaseBeanReq<GetOnlineshopWxpayurl>{
	public Object userid;
	public Object reporterid;
	public Object newsid;
	public Object total_fee;
	/**
	 * Preset to 10003 on each instance.
	 */
	public int siteid=10003;
	@Override
	public String myAddr() {
		return GetData.GetReporterWxpayurl;
	}

	@Override
	public TypeReference<BaseBeanRsp<GetOnlineshopWxpayurl>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetOnlineshopWxpayurl>>() {
		};
	}

}
