package com.evvovo.responbean;

import java.util.List;

/**大事件详情
 */
public class GetProjectDetialRsp {
	
	public String projectid; //大事件ID 
	public String projectname; //大事件名称 
	public String projectimage; //大事件图片 
	public int readnum; //阅读量 
	public int isread; //是否阅读
	public String shareurl; //分享地址 
	public String notes;  //备注 
	public List<ColumnBean> column; //栏目列表

	public static class ColumnBean {
		public int columnid; // :栏目id 
		public String columnname; //栏目名称 
		public List<NewsBean> news; //新闻列表
		public static class NewsBean {
			public String newsid; //新闻id 
			public String title; //新闻标题 
			public String breviaryimges; //列表图片 
			public String releaseTime; //新闻发布时间 
			public int clicknum; //新闻阅读数 
			/**
			 * Two, not zero, marks a non-picture item, so a zero test does not work here.
			 */
			public int isbigimgmodal; //列表是否是图片新闻 1是 2不是 
			public String veer; //版号 
			/* 1图文 2轮播 3支持三张图片 4视频 */
			public String articletype;//:新闻文章格式 
			public int linktype;//: 1：新闻 2：活动3：在线 4：电子版5：地图6：投票
			
			public String connectid; //连接id 
		}
	}
}
