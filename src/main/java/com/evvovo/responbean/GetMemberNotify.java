/*
 * Holds one member notification: time, message, and showimg typed as plain Object.
 */
package com.evvovo.responbean;

import java.io.Serializable;

public class GetMemberNotify implements Serializable {
	private static final long serialVersionUID = 1L;
	public String addtime;
	public Object showimg;
	public String message;
}
