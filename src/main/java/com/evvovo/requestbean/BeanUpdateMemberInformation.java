/*
 * Profile update request carrying name, nickname, phone, avatar and sex for one user id; it
 * targets UpdateMemberInformation and types the reply payload as SmsSendcodeRsp.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SmsSendcodeRsp;

/**
 *  更新用户资料
 */
public class BeanUpdateMemberInformation extends BaseBeanReq<SmsSendcodeRsp> {
	/** 用户id*/
	public Object userid;
	/**	用户真实姓名*/
	public Object realname;
	/**	用户昵称*/
	public Object nickname;
	/**	用户手机号*/
	public Object phone;
	/**	用户头像*/
	public Object headimage;
	/**用户性别*/
	public Object usersex;

	/**
	 * Fields the caller leaves unset stay null in the request object.
	 */
	public BeanUpdateMemberInformation() {}
	@Override
	public String myAddr()
	{
		return GetData.UpdateMemberInformation;
	}

	@Override
	public TypeReference<BaseBeanRsp<SmsSendcodeRsp>> myTypeReference()
	{
		return new TypeReference<BaseBeanRsp<SmsSendcodeRsp>>() {};
	}
}
