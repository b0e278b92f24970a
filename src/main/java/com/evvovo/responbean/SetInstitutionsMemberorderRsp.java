/*
 * Serializable holder for a message, result code and state, whose user id is a String rather than
 * an int.
 */
package com.evvovo.responbean;

import java.io.Serializable;

public class SetInstitutionsMemberorderRsp  implements Serializable {

	public String msg;
	public int recode;
	public int state;
	public String userid;
	public SetInstitutionsMemberorderRsp() {
		super();
	}
}
