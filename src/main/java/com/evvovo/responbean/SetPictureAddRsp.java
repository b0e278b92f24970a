/*
 * Result of adding a picture: integer state, message, path and spath.
 */
package com.evvovo.responbean;

public class SetPictureAddRsp{

	public SetPictureAddRsp() {
		super();
	}

	public int state;
	public String msg;
	public String path;
	public String spath;

}
