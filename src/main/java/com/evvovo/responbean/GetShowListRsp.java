package com.evvovo.responbean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 秀我列表对象
 */

public class GetShowListRsp implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The row number arrives as a string and must be parsed before numeric use.
	 */
	public String ROWID;// 编号 Float int 第几条数据，可以限制每次加载个数
	public String showid; // 秀我ID string 秀我ID
	public String userid; // userid string 用户id
	/**
	 * Together with picheight this gives the aspect ratio: 1080 by 1920 is about 1:1.78 when
	 * sizing a tile.
	 */
	public int picwidth; // 底层分辨率 float 此处也可以只返回“长边”分辨率 <br/>
							// 底层分辨率宽
	public int picheight; // 底层分辨率 float 底层分辨率高
	public String addtime; // 添加时间 string 发布时间
	public int commentnum; // 评论数 int 评论数
	public int praisenum; // 点赞数 int 点赞数
	public String title; // 标题 string 标题【如果为组图 没有标题】
	public int isparised; // 是否点赞 int 是否点过赞 用户 1是 0否
	public String headimg; // 头像 string 头像
	public List<String> imgs; // 图片集合 <br/>
								// 图片Json 前端自行解析 所有图片同步显示
	public String notes; // 内容 string 内容
	public int settop;
	/**
	 * An int here, but a string in GetShowDetailsRsp.
	 */
	public int topicid;
	public ArrayList<TopicsBean> topics;
	public String locke; // : 1：加密 0：不加密<br>
	public int sharecount; //分享数量 
	public String shareurl; //分享地址 

	public static class TopicsBean implements Serializable {
		/** id	int 	编号 */
		public int id;
		/** title	string 	话题名称 */
		public String title;
	}
}
