package com.evvovo.requestbean;

/** 会员注册 */
public class BeanMemberRegister {
	/** 用户名 */
	public Object username;
	/** 密码 */
	public Object password;
	/** 昵称 */
	public Object nickname;
	/** 手机号码 */
	public Object mobile;
	/** 邮箱地址 */
	public Object email;
	/** 验证码 */
	public Object code;
	/** SN号 */
	public Object SN;
	/** 推荐码 */
	public Object referralcode;
}
