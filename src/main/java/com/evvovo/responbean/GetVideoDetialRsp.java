package com.evvovo.responbean;

/**视频详情
 */
public class GetVideoDetialRsp {
	
	/**
	 * videoid is an int here but a string in GetVideoListRsp.
	 */
	public int videoid; // 视频编号
	public String title; // 标题 
	public String thumbnail; // 缩略图 
	public String videourl; // 视频地址 
	public String updatetime; // 更新时间 


}
