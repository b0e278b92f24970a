package com.evvovo.requestbean;

/** 直播讲师发言 */
public class BeanSetLiveMasterspeak {
	/** 直播主题ID */
	public Object liveid;
	/** 讲师ID */
	public Object userid;
	/** 讲师发言头部id */
	public Object headid;
	/** 内容 */
	public Object content;
	/** 讲师上传图片 */
	public Object images;
	/** 讲师上传音频 */
	public Object audio;
	/***
	 * 类型 ：1表示文字；2图片；3语音类型
	 */
	public Object type;
}
