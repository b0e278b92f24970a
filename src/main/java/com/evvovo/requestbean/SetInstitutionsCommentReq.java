package com.evvovo.requestbean;

/**
 * 机构评论
 */
 public class SetInstitutionsCommentReq{

	 /**
	  * A plain field holder; it declares no myAddr or myTypeReference and extends nothing.
	  */
	 public Object infoid; // -1表示是全部评论的列表，其他表示某 infoid的评论列表
	 public Object infotype; // 信息分类 1习话语、-1评论
	 public Object headid; // 讲话人(-1表示全部评论)
	 public Object userid; // 用户id
	 public Object username; // 评论人
	 public Object comment; // 评论内容
	 
	}
