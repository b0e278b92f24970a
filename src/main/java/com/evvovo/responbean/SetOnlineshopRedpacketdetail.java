/*
 * Holder for a message, gift text, state and user id whose recode is a float.
 */
package com.evvovo.responbean;

public class SetOnlineshopRedpacketdetail{

	public String msg;
	public String gift;
	public float recode;
	public int state;
	public int userid;
	public SetOnlineshopRedpacketdetail() {
		super();
	}

}
