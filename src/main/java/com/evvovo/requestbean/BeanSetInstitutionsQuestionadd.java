/*
 * Request that submits a question to an institution, with user, column, field and category ids
 * plus the title, notes and media lists. myAddr returns a literal endpoint, and the reply parses
 * as BaseBean wrapping SetInstitutionsQuestionaddBean.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.SetInstitutionsQuestionaddBean;

/** 机构提问 */
public class BeanSetInstitutionsQuestionadd extends
		BeanBase<SetInstitutionsQuestionaddBean> {
	/** 用户id */
	public Object userid;
	/** 用户名 */
	public Object username;
	/** 电话 */
	public Object userphone;
	/** 机构id */
	public Object institutionid;
	/** 栏目id */
	public Object cid;
	/** 领域id */
	public Object fieldid;
	/** 问题分类id */
	public Object questclassid;
	public Object notes;
	/** 标题 */
	public Object title;
	/** 语音文件模式:N/n) */
	public Object audios;
	/** 图片文件模式:N/n) */
	public Object images;

	@Override
	public String myAddr() {
		// Literal endpoint name. It must match the server's method name exactly.
		return "set.institutions.questionadd";
	}

	@Override
	public TypeReference<BaseBean<SetInstitutionsQuestionaddBean>> myTypeReference() {
		// The anonymous subclass keeps the generic type so fastjson can build the nested reply.
		return new TypeReference<BaseBean<SetInstitutionsQuestionaddBean>>() {
		};
	}
}
