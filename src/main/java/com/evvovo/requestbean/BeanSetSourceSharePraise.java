/*
 * Request that praises or withdraws a praise on an item, keyed by item id, share type, user and IP
 * address. It goes to a literal endpoint, and the reply parses as BaseBean wrapping
 * SetSharePraiseBean.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.SetSharePraiseBean;

/** 点赞 */
public class BeanSetSourceSharePraise extends BeanBase<SetSharePraiseBean> {
	/** 文章id */
	public Object clueid;

	/** 点赞信息类型（0信息；1粗犷馆；2文献馆；3机构馆；4读取描述信息；5案例馆 ） */
	public Object sharetype;

	/** 用户名 */
	public Object username;

	/** 用户id */
	public Object userid;

	/** 点赞（1）,取消点赞(0) */
	public Object operationtype;

	/** IP地址 */
	public Object address;

	@Override
	public String myAddr() {
		// Literal endpoint name. It is not taken from GetData.
		return "set.source.sharepraise";
	}

	@Override
	public TypeReference<BaseBean<SetSharePraiseBean>> myTypeReference() {
		return new TypeReference<BaseBean<SetSharePraiseBean>>() {
		};
	}
}
