/*
 * Registers a device's push details (model, key id, type, serial, city) for a user with the
 * SetMobilePushuser endpoint; the reply payload is typed as a plain String.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;

public class BeanSetMobilePushuser extends BaseBeanReq<String> {
	public Object uid;//用户ID
	public Object model;//手机型号
	public Object keyid;//推送KeyID
	public Object type;//推送类型
	public Object sn;//硬件串码
	public Object city;//城市编号
	public BeanSetMobilePushuser() {}

	@Override
	public String myAddr()
	{
		return GetData.SetMobilePushuser;
	}

	@Override
	public TypeReference<BaseBeanRsp<String>> myTypeReference()
	{
		return new TypeReference<BaseBeanRsp<String>>() {};
	}
}
