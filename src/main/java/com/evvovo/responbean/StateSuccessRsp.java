/*
 * Public-field holder for a message, gift text, result code, state and user id.
 */
package com.evvovo.responbean;

public class StateSuccessRsp{

	public String msg;
	public String gift;
	public int recode;
	public int state;
	public int userid;
	public StateSuccessRsp() {
		super();
	}
}
