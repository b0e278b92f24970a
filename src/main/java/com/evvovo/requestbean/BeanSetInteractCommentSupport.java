/*
 * Sends the user id and comment id to GetData.SetInteractCommentSupport and parses the reply as
 * BaseBeanRsp of GetInteractDetialBean.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetInteractDetialBean;

public class BeanSetInteractCommentSupport extends BaseBeanReq<GetInteractDetialBean> {

	public Object userid;
	public Object commentid;

	@Override
	public String myAddr() {
		return GetData.SetInteractCommentSupport;
	}

	@Override
	public TypeReference<BaseBeanRsp<GetInteractDetialBean>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetInteractDetialBean>>() {
		};
	}
}
