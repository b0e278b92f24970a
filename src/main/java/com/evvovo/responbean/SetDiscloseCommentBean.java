package com.evvovo.responbean;

import java.io.Serializable;

/**设置公开评论
 */
public class SetDiscloseCommentBean implements Serializable {

	/**
	 * Same shape as GetOnlineshopOrderpay without gift. The fixed id keeps serialized copies
	 * readable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * int 执行状态
	 */
	public int state;
	/**
	 * int 返回码
	 */
	public int recode;
	/**
	 * String 错误
	 */
	public String msg;
	public int userid;
}
