package com.evvovo.requestbean;

import com.alibaba.fastjson.h;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SetInteractCommentBean;

/**
 * BeanSetInteractComment1 uses the same address and fields but parses the reply into
 * SetSourceCommentBean instead.
 */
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

	@Override
	public h<BaseBeanRsp<SetInteractCommentBean>> myTypeReference() {
		return new h<BaseBeanRsp<SetInteractCommentBean>>() {
		};
	}
}
