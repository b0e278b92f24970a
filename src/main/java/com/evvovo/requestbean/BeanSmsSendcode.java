/*
 * Request that asks for an SMS code for a mobile number and a send type. It goes to
 * GetData.SmsSendcode, and the reply parses as BaseBean wrapping SmsSendcodeBean.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.SmsSendcodeBean;

/**
 * 短信验证码发送
 */
public class BeanSmsSendcode extends BeanBase<SmsSendcodeBean> {
	/** 验证码发送类型  注册短信发送天数1 购买根据机构id  直播忘记密码2 */
	public int type;
	/**
	 * The target phone number, sent as a plain string.
	 */
	public String mobile;

	@Override
	public String myAddr() {
		return GetData.SmsSendcode;
	}

	@Override
	public TypeReference<BaseBean<SmsSendcodeBean>> myTypeReference() {
		return new TypeReference<BaseBean<SmsSendcodeBean>>() {
		};
	}
}
