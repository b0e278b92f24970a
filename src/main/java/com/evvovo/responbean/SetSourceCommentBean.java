/*
 * Serializable holder for a message, result code, state and user id, with a fixed version id.
 */
package com.evvovo.responbean;

import java.io.Serializable;

public class SetSourceCommentBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public String msg;
	public int recode;
	public int state;
	public int userid;
	public SetSourceCommentBean() {
		super();
	}
	
}
