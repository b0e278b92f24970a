/*
 * Serializable summary of one order in the order list, carrying its state codes, string amounts
 * and the products it contains.
 */
package com.evvovo.responbean;

import java.io.Serializable;
import java.util.ArrayList;

/**我的订单列表*/
public class GetOrderListRsp implements Serializable {

	private static final long serialVersionUID = 1L;
	public int mshopid;
	public String orderid;
	public int orderstate;
	public int paystate;
	public int shippingstate;
	public String productamount;
	public String freight;
	public String orderamount;
	public String createtime;
	/**
	 * No initializer, so this is null until assigned; check before iterating.
	 */
	public ArrayList<OrderItem> orderItem;
	/**
	 * Serializable so the list of items can be serialized along with its order.
	 */
	public static class OrderItem implements Serializable{
		private static final long serialVersionUID = 1L;
		public int isHomeGoldChange;
		public String ProductID;
		public String ProductName;
		public String ProductPic;
		public String actualprice;
		public String BuyCount;
	}
}
