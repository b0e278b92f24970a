/*
 * Public-field holder for a message, gift text, state code and user id.
 */
package com.evvovo.responbean;

public class SetDiscussListBean{

	public String msg;
	public String gift;
	public int state;
	public int userid;
	public SetDiscussListBean() {
		super();
	}
}
