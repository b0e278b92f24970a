/*
 * Serializable holder for a message, gift text, result code, state and user id, so it can travel
 * inside an Intent or Bundle.
 */
package com.evvovo.responbean;

import java.io.Serializable;

public class SetInteractCommentDeleteBean  implements Serializable {

	public String msg;
	public String gift;
	public int recode;
	public int state;
	public int userid;
	public SetInteractCommentDeleteBean() {
		super();
	}


}
