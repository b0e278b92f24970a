/*
 * Holder for a picture's file name and its Base64 content, with no behavior.
 */
package com.evvovo.requestbean;

public class BeanSetPictureAdd {
	/** 文件（包含后缀名） */
	public Object picturename;
	/** 文件内容（文件内容转BASE64） */
	public Object img;
}
