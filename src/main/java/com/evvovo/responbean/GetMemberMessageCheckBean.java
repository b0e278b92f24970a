/*
 * Holds the counts from a member message check as a serializable record: new messages, invites and
 * notifications, plus home id and service phone.
 */
package com.evvovo.responbean;

import java.io.Serializable;

/**
 * 会员消息检测
 */
public class GetMemberMessageCheckBean implements Serializable{
	private static final long serialVersionUID = 1L;
	public int newmessage;
	public int homeid;
	public String severtel;
	public int newinvite;
	public int newnotify;
}
