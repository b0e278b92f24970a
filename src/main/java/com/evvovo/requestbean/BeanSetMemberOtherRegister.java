/*
 * Registers a member from a third-party login: the mobile, code, password, app tag, icon, nickname
 * and openid sit in public fields, myAddr names GetData.SetMemberOtherRegister and the reply is
 * parsed as SetMemberLoginRsp.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SetMemberLoginRsp;

public class BeanSetMemberOtherRegister extends BaseBeanReq<SetMemberLoginRsp> {
	/**
	 * 手机
	 */
	public Object usermobile;
	/**
	 * Has no default, so it stays null until set, like every field in this class.
	 */
	public Object code;
	public Object password;
	/**
	 * 访问的app的标识
	 */
	public Object app;
	/**
	 * 头像地址
	 */
	public Object icon;
	/**
	 * 昵称
	 */
	public Object realname;
	/**
	 * 第三方返回的唯一识别码
	 */
	public Object openid;

	@Override
	public String myAddr() {
		return GetData.SetMemberOtherRegister;
	}

	@Override
	public TypeReference<BaseBeanRsp<SetMemberLoginRsp>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<SetMemberLoginRsp>>() {
		};
	}
}
