/*
 * Serializable record of a member's sign-in state: String user id, state code and a long login
 * time.
 */
package com.evvovo.responbean;

import java.io.Serializable;

public class SetMemberSiginStateBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public String userid;
	public int state;
	public long loginTime;
	
	public SetMemberSiginStateBean() {
		super();
	}
}
