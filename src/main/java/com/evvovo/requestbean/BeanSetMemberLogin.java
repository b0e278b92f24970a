/*
 * Login request that holds a user name and password, with usertype preset to 0. It goes to
 * GetData.SetMemberLogin, and the reply parses as BaseBean wrapping SetMemberLoginBean.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.SetMemberLoginBean;

/**
 * 会员登陆
 */
public class BeanSetMemberLogin extends BeanBase<SetMemberLoginBean> {
	/*** 用户类型 普通用户为0 APP为5 */
	public Object usertype = 0;
	/*** 登录用户名（昵称,手机号,邮箱） */
	public Object username;
	/*** 密码 */
	public Object password;

	@Override
	public String myAddr() {
		// The endpoint comes from a GetData constant.
		return GetData.SetMemberLogin;
	}

	@Override
	public TypeReference<BaseBean<SetMemberLoginBean>> myTypeReference() {
		return new TypeReference<BaseBean<SetMemberLoginBean>>() {
		};
	}
}
