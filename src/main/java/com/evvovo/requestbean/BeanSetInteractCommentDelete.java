/*
 * Deletes one interaction comment by user id and comment id through
 * GetData.SetInteractCommentDetele, and parses the reply as SetInteractCommentDeleteBean.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SetInteractCommentDeleteBean;

public class BeanSetInteractCommentDelete extends BaseBeanReq<SetInteractCommentDeleteBean> {

	public Object userid;
	public Object commentid;

	@Override
	public String myAddr() {
		return GetData.SetInteractCommentDetele;
	}

	/**
	 * The anonymous subclass preserves the nested generic type for fastjson.
	 */
	@Override
	public TypeReference<BaseBeanRsp<SetInteractCommentDeleteBean>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<SetInteractCommentDeleteBean>>() {
		};
	}
}
