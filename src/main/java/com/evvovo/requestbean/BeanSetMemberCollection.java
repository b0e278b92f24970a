/*
 * Request that saves a member favorite, with the target id, name, type codes and image list. It
 * goes to GetData.SetMemberCollection, and its reply parses as BaseBean wrapping SmsSendcodeBean,
 * the same reply type the SMS code request uses.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.SmsSendcodeBean;

/**
 * 会员收藏
 */
public class BeanSetMemberCollection extends BeanBase<SmsSendcodeBean> {
	/** 用户ID */
	public Object userid;
	/*** 收藏类型 1收藏链接 2收藏招商 */
	public Object connecttype;
	/***
	 * 对应ID
	 */
	public Object connectid;
	/***
	 * 对应名称
	 */
	public Object connectname;
	/***
	 * 栏目关系【0-招商】
	 */
	public Object otherinfotype;
	/***
	 * 项目分享-名称（品牌/公司/企业/个人名）
	 */
	public Object ShareCollectType;
	/**
	 * 宣传图多图模式:N/n
	 */
	public Object breviaryimges;

	/**
	 * 收藏类型 （粗犷馆【10】; 品牌馆/;机构馆[3]；案例馆【5】;文献馆【2】;政策法规【14】）
	 */
	public Object othertype;

	@Override
	public String myAddr() {
		return GetData.SetMemberCollection;
	}

	@Override
	public TypeReference<BaseBean<SmsSendcodeBean>> myTypeReference() {
		// The reply shape is shared with other requests, so only the fields of SmsSendcodeBean are
		// read back.
		return new TypeReference<BaseBean<SmsSendcodeBean>>() {
		};
	}
}
