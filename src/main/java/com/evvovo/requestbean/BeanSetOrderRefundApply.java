/*
 * Refund request carrying the user, order, note, amount and reviewer. It goes to
 * GetData.setOrderRefundApply, and the reply parses as BaseBean wrapping SetOrderRefundApplyBean.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.SetOrderRefundApplyBean;

/**
 * 退款申请
 */
public class BeanSetOrderRefundApply extends BeanBase<SetOrderRefundApplyBean> {
	/** 用户ID */
	public Object uid;
	/** 订单号 */
	public Object orderId;
	/**
	 * 备注
	 */
	public Object appremark;
	/**
	 * 退款金额
	 */
	public Object money;
	/**
	 * 审核人
	 */
	public Object admin;

	@Override
	public String myAddr() {
		// Unlike most other GetData constants in these requests, this one begins with a lower-case
		// letter.
		return GetData.setOrderRefundApply;
	}

	@Override
	public TypeReference<BaseBean<SetOrderRefundApplyBean>> myTypeReference() {
		return new TypeReference<BaseBean<SetOrderRefundApplyBean>>() {
		};
	}
}
