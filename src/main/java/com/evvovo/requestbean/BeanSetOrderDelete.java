/*
 * Request that deletes a user's order by order number. It goes to GetData.SetOrderDelete, and the
 * reply parses as BaseBean wrapping SmsSendcodeBean.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.SmsSendcodeBean;

/**
 * 类说明：删除订单
 */
public class BeanSetOrderDelete extends BeanBase<SmsSendcodeBean> {
	/*** 用户ID */
	public Object userid;
	/*** 订单号 */
	public Object orderid;

	@Override
	public String myAddr() {
		return GetData.SetOrderDelete;
	}

	@Override
	public TypeReference<BaseBean<SmsSendcodeBean>> myTypeReference() {
		// The anonymous subclass keeps the generic type for fastjson.
		return new TypeReference<BaseBean<SmsSendcodeBean>>() {
		};
	}
}
