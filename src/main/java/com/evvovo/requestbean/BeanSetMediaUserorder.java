/*
 * Request that subscribes a user to a media issue for a paid term. It goes to a literal endpoint
 * name.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.SetInstitutionsMemberorderBean;

/** 新闻报刊机构订阅 */
public class BeanSetMediaUserorder extends
		BeanBase<SetInstitutionsMemberorderBean> {
	/** 用户ID */
	public Object userid;

	/***
	 * mediaid:新闻期报ID
	 */
	public Object mediaid;

	/** 缴费类型（一个月：1;三个月：2；六个月：3；） */
	public Object type;

	@Override
	public String myAddr() {
		return "set.media.userorder";
	}

	/**
	 * The reply reuses SetInstitutionsMemberorderBean, so a change to that class also changes how
	 * this subscription reply is read.
	 */
	@Override
	public TypeReference<BaseBean<SetInstitutionsMemberorderBean>> myTypeReference() {
		return new TypeReference<BaseBean<SetInstitutionsMemberorderBean>>() {
		};
	}
}
