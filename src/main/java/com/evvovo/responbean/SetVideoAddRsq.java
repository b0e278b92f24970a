/*
 * Result of adding a video: integer state, message, url and spath.
 */
package com.evvovo.responbean;

public class SetVideoAddRsq{

	public SetVideoAddRsq() {
		super();
	}

	public int state;
	public String msg;
	public String url;
	public String spath;

}
