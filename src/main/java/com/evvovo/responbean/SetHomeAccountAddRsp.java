/*
 * Holds only the home id returned by the server, zero until it is filled in.
 */
package com.evvovo.responbean;

public class SetHomeAccountAddRsp{

	public int homeid;
	public SetHomeAccountAddRsp() {
		super();
	}
}
