/*
 * Public-field holder for a message, state code and user id.
 */
package com.evvovo.responbean;

public class SetMemberResetPW{

	public String msg;
	public int state;
	public int userid;
	public SetMemberResetPW() {
		super();
	}
}
