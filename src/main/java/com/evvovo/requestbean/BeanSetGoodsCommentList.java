/*
 * Request for posting a comment with a score on a subject or order. myAddr gives the endpoint
 * through GetData.SetGoodsCommentList, and myTypeReference makes the reply parse as BaseBean
 * wrapping SetGoodsCommentListBean.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.SetGoodsCommentListBean;

/** 商家评论留言 */
public class BeanSetGoodsCommentList extends BeanBase<SetGoodsCommentListBean> {
	/** 主题ID */
	public Object subjectid;
	/** 标题 */
	public Object title;
	/** 用户id */
	public Object uid;
	/** 评论分值 */
	public Object fen;
	/** 内容 */
	public Object content;
	/** 订单号 */
	public Object orderid;

	@Override
	public String myAddr() {
		return GetData.SetGoodsCommentList;
	}

	@Override
	public TypeReference<BaseBean<SetGoodsCommentListBean>> myTypeReference() {
		// The anonymous subclass carries the full generic type, which fastjson needs for parsing
		// the nested reply.
		return new TypeReference<BaseBean<SetGoodsCommentListBean>>() {
		};
	}
}
