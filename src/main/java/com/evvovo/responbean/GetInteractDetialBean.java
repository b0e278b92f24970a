/*
 * Holds a send-permission check result: user id, state, message, code and gift string.
 */
package com.evvovo.responbean;

import java.io.Serializable;

/**
 * 检测是否能发送哦
 */
public class GetInteractDetialBean implements Serializable{
	public int userid;
	public int state;
	public String msg;
	public int recode;
	public String gift;
}
