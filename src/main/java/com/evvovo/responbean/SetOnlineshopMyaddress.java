/*
 * Public-field holder for a message, result code, state and user id.
 */
package com.evvovo.responbean;

public class SetOnlineshopMyaddress {

	public String msg;
	public int recode;
	public int state;
	public int userid;

	public SetOnlineshopMyaddress() {
		super();
	}
}
