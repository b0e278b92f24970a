/*
 * Posts a comment on a clue, with the user id, name and ip, to GetData.SetSourceComment, and
 * parses the reply as BaseBeanRsp of SetDiscloseCommentBean.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SetDiscloseCommentBean;

/**
 * 
 * 描述 提交评论
 * 
 */
public class BeanSetDiscloseComment extends BaseBeanReq<SetDiscloseCommentBean> {
	public Object userid;
	public Object username;
	public Object userip;
	public Object clueid;
	public Object comment;
	@Override
	public String myAddr() {
		return GetData.SetSourceComment;
	}
	/**
	 * The anonymous subclass keeps SetDiscloseCommentBean visible to fastjson after erasure.
	 */
	@Override
	public TypeReference<BaseBeanRsp<SetDiscloseCommentBean>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<SetDiscloseCommentBean>>() {
		};
	}
}
