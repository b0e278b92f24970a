package com.evvovo.requestbean;

/** 订单生成 */
public class BeanSetOrderCreate {
	/** 用户ID */
	public Object userid;
	/** 商铺ID */
	public Object merchantid;
	/** 用户电话 */
	public Object usermobile;
	/** 支付方式 */
	public Object paycode;
	/** 送货方式 */
	public Object deliverycode;
	/** 收货人姓名 */
	public Object receivename;
	/*** 收货人地址 */
	public Object receiveaddress;
	/** 优惠券ID ，（0为不使用优惠券） */
	public Object configneeid;
	/** 订单类型（0外卖;1预订;2快店） */
	public Object ordertype;
	/** 留言 */
	public Object remark;
	/** 商品信息列表 */
	public Object products;

	/**
	 * One entry for the products list. quetity is how many of that product are ordered.
	 */
	public static class product {
		/*** 产品ID */
		public Object productid;
		/*** 产品数量 */
		public Object quetity;
		/*** skuid */
		public Object skuid;
	}
}
