package com.evvovo.responbean;

import java.io.Serializable;

/**视频列表
 */
public class GetVideoListRsp implements Serializable{

	public String newsid; // 新闻id、			
	public String title; // 新闻标题、			 
	public String thumbnail; // 缩略图、	
	public String updatetime; // 更新时间	、		
	public String videoid; // 视频外链 、	 	
	public String videourl; // 视频地址、	
	/**
	 * Typed Object, unlike videourl, so it must be checked and converted before use as a string.
	 */
	public Object videourlmp4; // 视频地址 、	
	public String breviaryimges; // 列表图片 、
	public String newtitle; // 视频标题 、	
	public int urltype;	// 跳转类型 1:app页 2:手机浏览页 3:h5
	public int clicknum; // 阅读量 、
	public String notes;// 描述  
}
