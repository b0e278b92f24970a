/*
 * Public-field holder for a message, result code, state and user id.
 */
package com.evvovo.responbean;

public class SetNewsSupportRsp{

	public String msg;
	public int recode;
	public int state;
	public int userid;
	public SetNewsSupportRsp() {
		super();
	}

}
