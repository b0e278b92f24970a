/*
 * Result of an audio upload: integer state, message, url and spath.
 */
package com.evvovo.responbean;

public class UploadAudioRsp {

	public UploadAudioRsp() {
		super();
	}


	public int state;
	public String msg;
	public String url;
	public String spath;

}
