/*
 * Plain data holder for one order's full detail, with one Ordergoods entry per purchased item; it
 * has no methods, and prices and deductions are kept as doubles.
 */
package com.evvovo.responbean;

import java.util.List;

/**我的订单详情*/
public class GetOnlineshopMyorderdetail {

	public String ordersid;
	public String orderstime;
	public String paycode;
	public String receiveinfo;
	public String sendinfo;
	public int number;
	public double price;
	/**
	 * Has no initializer, so it stays null until something assigns it, and callers must check for
	 * null before iterating.
	 */
	public List<Ordergoods> ordergoods;
	public String servertel;
	public String receivemobile;
	public String receivename;
	public String receiveaddress;
	public String refundtime;
	public String sendlasttime;
	public String remark;
	public String paymenttime;
	public String paymentnote;
	public String otherinfo;
	public double paymentcouponsprice;
	public double paymentredpacketprice;
	public double paymentuserglod;
	public double freightprice;
	public double orderoriginprice;
	public int sendstate; // 是否已发货
	public int statusid; // 订单状态id
	public String statusinfo; // :订单状态描述
	
	
	/**
	 * Static nested, so an instance can be created without an enclosing order object.
	 */
	public static class Ordergoods{
		public int buynumber;
		public String buyattrs;
		public String goodsimg;
		public int goodsid;
		public String goodstitle;
		public String goodsurl;
		public double goodsprices;
		public int isfailure;
		public String usermessage;
	}
	
}
