/*
 * Serializable holder for a message, gift text, result code, state and user id, also used as the
 * reply type elsewhere.
 */
package com.evvovo.responbean;

import java.io.Serializable;

public class SmsSendcodeRsp  implements Serializable {
	private static final long serialVersionUID = 1L;

	public String msg;
	public String gift;
	public int recode;
	public int state;
	public int userid;
	public SmsSendcodeRsp() {
		super();
	}
}
