/*
 * Serializable holder for a message, result code, state and user id, with a fixed serialVersionUID
 * so stored forms keep matching.
 */
package com.evvovo.responbean;

import java.io.Serializable;

public class SetNewsSupportBean  implements Serializable {
	private static final long serialVersionUID = 8050271596580157986L;

	public String msg;
	public int recode;
	public int state;
	public int userid;
	public SetNewsSupportBean() {
		super();
	}
}
