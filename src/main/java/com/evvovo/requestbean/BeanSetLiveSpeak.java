package com.evvovo.requestbean;

/** 直播发言 */
public class BeanSetLiveSpeak {
	/** 直播id */
	public Object liveid;
	/** 用户id */
	public Object userid;
	/** 发言头部id */
	public Object headid;
	/** 内容 */
	public Object content;
}
