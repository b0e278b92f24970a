/*
 * Sends the merchant id, sn and pwd to GetData.SetConponcheck and reads the result as
 * SmsSendcodeRsp, the same reply type that BeanSetInteractList uses.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SmsSendcodeRsp;

/**
 * 验证优惠券是否有效
 * 
 */
public class BeanSetCouponCheck extends BaseBeanReq<SmsSendcodeRsp>{
	
	public Object merchantid;
	public Object sn;
	public Object pwd;
	@Override
	public String myAddr() {
		return GetData.SetConponcheck;
	}

	@Override
	public TypeReference<BaseBeanRsp<SmsSendcodeRsp>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<SmsSendcodeRsp>>(){};
	}

}
