/*
 * Holds one integral rule as a serializable record: title, count, limit and money ints.
 */
package com.evvovo.responbean;

import java.io.Serializable;

public class GetMemberIntegralroleBean  implements Serializable {
	/**
	 * 我的积分规则
	 */
	private static final long serialVersionUID = 1L;
	public int count;
	public String title;
	public int limit;
	public int money;
}
