/*
 * Holds a user name, key, secret and return address as strings, with the key and secret preset by
 * field initializers.
 */
package com.evvovo.requestbean;

public class BeanSetUserLogin {
	/** 用户名 */
	public String user_name;
	/** 密钥 */
	public String api_key = "YOUR_API_KEY";
	/** 加密key */
	public String api_secret = "YOUR_API_SECRET";
	/** 跳转地址 */
	public String back_url;
}
