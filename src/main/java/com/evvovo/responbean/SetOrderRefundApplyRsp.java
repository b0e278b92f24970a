/*
 * Holds a message and a state that, unlike its siblings, is a String.
 */
package com.evvovo.responbean;

public class SetOrderRefundApplyRsp{

	public SetOrderRefundApplyRsp() {
		super();
	}

	public String msg;
	public String state;

}
