package com.evvovo.responbean;

import java.io.Serializable;
import java.util.ArrayList;

/**我的订单列表*/
public class GetOnlineshopMyorderlistRsp implements Serializable {

	/**
	 * Fixed, so previously serialized lists remain readable after adding fields.
	 */
	private static final long serialVersionUID = 1L;
	public int number; // 商品数量
	public String ordersid; // 订单编号
	public float price; // Float 价值（元）
	public ArrayList<OrderGood> ordergoods; // 订单中的商品列表
	public int statusid; // 订单状态id
	public String statusinfo; // 订单状态描述

	/**
	 * Every element is written when the order is serialized. An element that is not Serializable
	 * makes the whole write fail.
	 */
	public static class OrderGood implements Serializable {
		private static final long serialVersionUID = 1L;
		public String buyattrs; // :商品规格描述
		public int buynumber; // :商品数量
		public int goodsid; // 商品id
		public String goodsimg; // :商品图片地址；
		public float goodsprices; // :商品单价（元）
		public String goodstitle; // :商品名称
		public String goodsurl; // 商品地址
		public int isfailure; // int :1已失效，0未失效，-1提货码不匹配失败
	}

}
