package com.evvovo.responbean;

import java.io.Serializable;

public class SetCouponCheckBean implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Read msg for the notice text whatever state holds.
	 */
	public int state ;//	int	状态 0：手机号码验证失败   1：手机号码校验成功
    public String msg;//	String	通知消息 默认请见示例
}
