/*
 * Holds one integral log row as a serializable record: source, gold change, time and row id.
 */
package com.evvovo.responbean;

import java.io.Serializable;

public class GetMemberScorelogBean   implements Serializable {
	/**
	 * 我的积分列表
	 */
	private static final long serialVersionUID = 1L;
    public  String source;
    public int dogold;
    public String dotime;
    public  String ROWID;
}
