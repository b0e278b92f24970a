/*
 * Public-field holder for a message, result code, state and integer user id.
 */
package com.evvovo.responbean;

public class SetInstitutionsQuestionaddRsp{

	public String msg;
	public int recode;
	public int state;
	public int userid;
	public SetInstitutionsQuestionaddRsp() {
		super();
	}


}
