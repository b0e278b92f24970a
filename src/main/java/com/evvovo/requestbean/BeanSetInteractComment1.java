/*
 * Has the same fields and endpoint as BeanSetInteractComment, GetData.SetInteractComment, but
 * parses the reply as BaseBeanRsp of SetSourceCommentBean.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SetSourceCommentBean;

public class BeanSetInteractComment1 extends BaseBeanReq<SetSourceCommentBean> {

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
	 * The braces are needed even on one line, because the anonymous subclass is what keeps the
	 * generic type at runtime.
	 */
	@Override
	public TypeReference<BaseBeanRsp<SetSourceCommentBean>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<SetSourceCommentBean>>() {};
	}
}
