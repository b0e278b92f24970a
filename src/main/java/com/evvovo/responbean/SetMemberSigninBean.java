/*
 * Serializable holder for an integer user id, a message and a state code.
 */
package com.evvovo.responbean;

import java.io.Serializable;

public class SetMemberSigninBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public int userid;
	public String msg;
	public int state;
	public SetMemberSigninBean() {
		super();
	}

}
