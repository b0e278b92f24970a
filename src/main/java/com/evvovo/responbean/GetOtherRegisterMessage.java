/*
 * Serializable third-party login data; every field is an untyped Object, so callers must cast.
 */
package com.evvovo.responbean;

import java.io.Serializable;

/**
 * 第三方登录
 * 
 */

public class GetOtherRegisterMessage implements Serializable {

	private static final long serialVersionUID = 1L;
	/** 昵称 **/
	public Object realname;
	/** openid **/
	public Object openid;
	/** 头像 **/
	public Object icon;
	public Object app;
}
