/*
 * Result of an audio upload: integer state, message, url and spath.
 */
package com.evvovo.responbean;

public class UploadAudioBean {

	public int state;
	public String msg;
	public String url;
	public String spath;

	public UploadAudioBean() {
		super();
	}


}
