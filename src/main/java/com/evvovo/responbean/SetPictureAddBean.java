package com.evvovo.responbean;

public class SetPictureAddBean {
	/**
	 * When state isn't 1, read msg for the error; spath and path then carry no result.
	 */
	public int state;//非1为异常信息
    public String msg;//通知消息
    public String spath;//缩略图
    public String path;//原图
}
