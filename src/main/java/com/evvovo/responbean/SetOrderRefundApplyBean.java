package com.evvovo.responbean;

//退货申请
public class SetOrderRefundApplyBean {
	/**
	 * state is a String, so compare it with "1" rather than the int 1.
	 */
	public String state ;// String	状态1： 申请成功
	public String msg;// String	通知消息默认请见示例
}
