/*
 * Comment on a tip, keyed by clueid, with the commenter's id, avatar, name and ip, targeting
 * SetSourceComment and reading SetSourceCommentBean from the reply.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SetSourceCommentBean;

/**
 * 线索评论
 */
public class BeanSetSourceComment extends BaseBeanReq<SetSourceCommentBean> {
	/** 用户id*/
	public Object userid;
	/**	文章标识*/
	public Object clueid;
	/**	评论内容*/
	public Object comment;
	/**	用户头像*/
	public Object headid;
	/**	用户名*/
	public Object username;
	/**	用户ip*/
	public Object userip;
	/**
	 * This request has no source tag, and every field starts null.
	 */
	public BeanSetSourceComment() {}
	@Override
	public String myAddr()
	{
		return GetData.SetSourceComment;
	}

	@Override
	public TypeReference<BaseBeanRsp<SetSourceCommentBean>> myTypeReference()
	{
		return new TypeReference<BaseBeanRsp<SetSourceCommentBean>>() {};
	}
}
