package com.evvovo.requestbean;

/***
 * 意见反馈
 */
public class BeanSetMnewFeedback {
	/** 用户名 */
	public Object username;
	/** 手机 */
	public Object userphone;
	/** QQ */
	public Object userqq;
	/** 用户反馈 */
	public Object userfeedback;
}
