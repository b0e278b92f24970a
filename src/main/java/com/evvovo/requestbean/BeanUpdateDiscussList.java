/*
 * Serializable holder of a user id, a comment id and a flag that chooses praise or tread.
 */
package com.evvovo.requestbean;

import java.io.Serializable;

public class BeanUpdateDiscussList implements Serializable {
	private static final long serialVersionUID = 1L;
	public Object userid;
	public Object commendid;
	/** 表示赞，不是就是踩 **/
	public Object flag;
}
