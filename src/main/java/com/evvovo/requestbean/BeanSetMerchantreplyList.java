/*
 * Request that posts a review of a merchant, with separate scores for taste, service, environment
 * and parking plus a total score and comment text. It goes to GetData.SetMerchantRepley, and the
 * reply parses as BaseBean wrapping SmsSendcodeBean.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.SmsSendcodeBean;

/**
 * 类说明：回复
 */
public class BeanSetMerchantreplyList extends BeanBase<SmsSendcodeBean> {
	/** 用户id */
	public Object userid;
	/*** 评论的商铺ID */
	public Object merchantid;
	/*** 口味评分 */
	public Object tastefen;
	/*** 服务评分 */
	public Object serverfen;
	/*** 环境评分 */
	public Object environmentfen;
	/*** 停车场评分 */
	public Object parkingfen;
	/*** 评价总分 */
	public Object totalfen;
	/*** 发表的评论 */
	public Object comment;

	@Override
	public String myAddr() {
		// The constant's spelling has to stay as GetData declares it.
		return GetData.SetMerchantRepley;
	}

	@Override
	public TypeReference<BaseBean<SmsSendcodeBean>> myTypeReference() {
		return new TypeReference<BaseBean<SmsSendcodeBean>>() {
		};
	}
}
