/*
 * Request that records a praise on a live session for a user and praise type. The reply parses as
 * BaseBean wrapping SetLivePraiseBean.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.SetLivePraiseBean;

/** 直播信息点赞 */
public class BeanSetLivePraise extends BeanBase<SetLivePraiseBean> {
	/** 直播ID */
	public Object liveid;
	/** 用户ID */
	public Object userid;
	/** 点赞类型 （即配置项中的发布撒类型ID） */
	public Object praisetype;

	@Override
	public String myAddr() {
		// Literal endpoint name, kept here rather than in GetData.
		return "set.live.praise";
	}

	@Override
	public TypeReference<BaseBean<SetLivePraiseBean>> myTypeReference() {
		return new TypeReference<BaseBean<SetLivePraiseBean>>() {
		};
	}
}
