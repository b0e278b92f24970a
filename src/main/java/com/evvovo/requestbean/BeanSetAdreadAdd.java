/*
 * Request that sends a user id to the GetData.SetAdreadAdd address and reads the reply as a
 * BaseBean wrapping SmsSendcodeBean.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.SmsSendcodeBean;

public class BeanSetAdreadAdd extends BeanBase<SmsSendcodeBean> {
	public Object userid;

	@Override
	public String myAddr() {
		return GetData.SetAdreadAdd;
	}

	@Override
	public TypeReference<BaseBean<SmsSendcodeBean>> myTypeReference() {
		// The empty anonymous subclass keeps the full generic type, so fastjson can rebuild the
		// nested reply type at runtime.
		return new TypeReference<BaseBean<SmsSendcodeBean>>() {
		};
	}
}
