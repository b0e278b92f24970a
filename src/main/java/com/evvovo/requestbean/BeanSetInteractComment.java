/*
 * Posts a comment on a clue, with the user id, name, ip and headid, to GetData.SetInteractComment,
 * and parses the reply as SetInteractCommentBean.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SetInteractCommentBean;

public class BeanSetInteractComment extends BaseBeanReq<SetInteractCommentBean> {

	public Object userid;
	public Object username;
	public Object userip;
	public Object clueid;
	public Object headid;
	public Object comment;

	@Override
	public String myAddr() {
		return GetData.SetInteractComment;
	}

	/**
	 * BeanSetInteractComment1 uses this same endpoint but parses its reply into
	 * SetSourceCommentBean instead.
	 */
	@Override
	public TypeReference<BaseBeanRsp<SetInteractCommentBean>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<SetInteractCommentBean>>() {
		};
	}
}
