/*
 * Sends releaseuid and sourceid to GetData.SetInteractList and parses the reply as SmsSendcodeRsp,
 * which is also the reply type of BeanSetCouponCheck.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SmsSendcodeRsp;

public class BeanSetInteractList extends BaseBeanReq<SmsSendcodeRsp> {

	public Object releaseuid;
	public Object sourceid;

	@Override
	public String myAddr() {
		return GetData.SetInteractList;
	}

	@Override
	public TypeReference<BaseBeanRsp<SmsSendcodeRsp>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<SmsSendcodeRsp>>() {
		};
	}
}
