package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.SmsSendcodeBean;

/**
 *  更新用户收藏
 */
public class BeanUpdateMemberCollection extends BeanBase<SmsSendcodeBean> {
	/** 用户id*/
	public Object userid;
	/** 收藏的内容编号*/
	public Object connectid;
	/** 收藏类型*/
	public Object connecttype;

	public BeanUpdateMemberCollection() {}
	@Override
	public String myAddr()
	{
		return GetData.UpdateMemberCollection;
	}

	/**
	 * The reply is the older envelope with one state/msg row.
	 */
	@Override
	public TypeReference<BaseBean<SmsSendcodeBean>> myTypeReference()
	{
		return new TypeReference<BaseBean<SmsSendcodeBean>>() {};
	}
}
