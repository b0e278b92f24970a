/*
 * Serializable holder for a message, result code, state and integer user id.
 */
package com.evvovo.responbean;

import java.io.Serializable;

public class SetsSourceReplyRsp  implements Serializable  {

	public String msg;
	public int recode;
	public int state;
	public int userid;
	public SetsSourceReplyRsp() {
		super();
	}
}
