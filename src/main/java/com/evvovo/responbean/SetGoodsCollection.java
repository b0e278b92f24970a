/*
 * Public-field holder for a message, an untyped gift value, result code, state and user id.
 */
package com.evvovo.responbean;

public class SetGoodsCollection{

	public String msg;
	public Object gift;
	public int recode;
	public int state;
	public int userid;
}
