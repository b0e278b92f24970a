/*
 * Request for a user's order with an institution, sent to a literal endpoint name. Its reply
 * parses as BaseBean wrapping SetInstitutionsMemberorderBean.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.SetInstitutionsMemberorderBean;

/** 机构用户订单 */
public class BeanSetInstitutionsMemberorder extends
		BeanBase<SetInstitutionsMemberorderBean> {
	/** 用户id */
	public Object userid;
	/** 机构id */
	public Object institutionid;
	/** 购买类型 */
	public Object type;

	@Override
	public String myAddr() {
		// The endpoint is a string literal, not a GetData constant, so a rename on the server
		// means editing this text.
		return "set.institutions.memberorder";
	}

	@Override
	public TypeReference<BaseBean<SetInstitutionsMemberorderBean>> myTypeReference() {
		return new TypeReference<BaseBean<SetInstitutionsMemberorderBean>>() {
		};
	}
}
