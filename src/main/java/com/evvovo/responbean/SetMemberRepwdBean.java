package com.evvovo.responbean;

public class SetMemberRepwdBean {
	/**
	 * Three outcomes, so test for -1 separately rather than treating non-1 as one failure.
	 */
	public int state;//状态 1：成功 0：不成功 -1：验证码错误
	public String msg;//内容
	public int userid;
}
