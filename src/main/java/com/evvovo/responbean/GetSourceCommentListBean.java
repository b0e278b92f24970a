package com.evvovo.responbean;

import java.io.Serializable;

/**源头评论列表
 */
public class GetSourceCommentListBean implements Serializable{
	private static final long serialVersionUID = 1L;
	public String comment; //评论内容
	public int commentid; //评论得id
	public String username; // 评论得的用户名称
	public String portrait; // 用户头像图片地址 
	public String commenttime; // 评论的时间 
	/**
	 * The reply fields stay null when the response carries no reporter reply.
	 */
	public String replyusername; // 记者回复人得名称 
	public String replycontent; // 记者回复得内容 
	public String replytime; // 记者回复得时间 

}
