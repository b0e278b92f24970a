package com.evvovo.responbean;

import java.io.Serializable;

/**源头评论回复列表
 */
public class GetSourceReply implements Serializable {
	public String ROWID; // 行号 string

	public String userid; // string 主评论用户id
	public String userlocke; // 用户名称（防静电）：1：加密 0：不加密
	public String commentid; // 主评论id
	public String addtime; // 主评论添加时间
	public String bodys; // 主评论内容
	public String headimg; // 主评论用户头像

	/**
	 * The fields prefixed hd describe the reply and mirror the main-comment fields above.
	 * userlocke and hdlocke are 1 or 0 flags.
	 */
	public String hdcommentid; // 回复评论id
	public String hduserid; // 回复评论用户id
	public String hdlocke; // 回复评论用户名称（防静电）：1：加密 0：不加密
	public String hdheadimg; // 回复评论用户头像
	public String hdaddtime; // 回复评论时间
	public String hdbodys; // 回复评论内容

}
