/*
 * Holds sign-in state as four int fields read from the sign log response.
 */
package com.evvovo.responbean;

public class GetMerberSignlog {
	/**
	 * 签到判断
	 */
	public int issign;
	/**
	 * 签到所在的周几1
	 */
	public int dayweek;
	/**
	 * 是否签当天了
	 */
	public int istaday;
	/**
	 * 签到所在月
	 */
	public int mouthday;
}
