package com.evvovo.requestbean;

/** 收藏商铺 */
public class BeanSetMemberShopCollection {
	/** 用户id */
	public int userid;
	/** 收藏商铺类型 (商铺:1;产品:2) */
	public Object connecttype;
	/** 商铺id */
	public int connectid;
	/** 商铺名称 */
	public Object connectname;
}
