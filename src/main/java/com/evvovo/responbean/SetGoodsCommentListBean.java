/*
 * Serializable reply to adding a goods comment: state 1 on success, user id, message.
 */
package com.evvovo.responbean;

import java.io.Serializable;

//添加商品评论
public class SetGoodsCommentListBean implements Serializable{
	private static final long serialVersionUID = 1L;
	public int state  ;//状态 0：不成功  1：成功
    public int userid;
    public String msg;// 通知消息默认请见示例
    
}
