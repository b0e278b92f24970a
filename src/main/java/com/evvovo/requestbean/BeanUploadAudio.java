/*
 * Bare holder for an audio file name, with no endpoint or reply type.
 */
package com.evvovo.requestbean;

public class BeanUploadAudio {
	public Object audioname;//文件名称
	public BeanUploadAudio() {}
}
