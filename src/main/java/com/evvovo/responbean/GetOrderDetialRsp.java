/*
 * Serializable full detail of one order, with amounts and dates held as strings. The bought
 * products are held in a list of OrderItem and the shipping records in a list of OrderShip. Both
 * lists start as empty ArrayLists on construction.
 */
package com.evvovo.responbean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**订单详情*/
public class GetOrderDetialRsp implements Serializable {

	/**
	 * Java serialization compares this id on reading, so changing it makes previously serialized
	 * instances fail to load.
	 */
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
	public String Paycode;
	public String Payname;
	public String Shippingcode;
	public String Shippiing;
	
	public String Receivename;
	public String Receivetel;
	public String Receivepostcode;
	
	public String Receiveaddress;
	public String Receivemobile;
	public int Isuse;
	
	public int Isinvoice;
	//发票抬头
	public String InvoiceTitle;
	//发票金额
	public String InvoiceFee;
	/**
	 * Initialized here so a newly constructed instance has an empty, non-null list.
	 */
	public List<OrderItem> orderItem = new ArrayList<OrderItem>();
	/**
	 * Must be Serializable too, because serializing the outer object writes every list element,
	 * and a non-serializable element throws NotSerializableException.
	 */
	public static class OrderItem implements Serializable{
		private static final long serialVersionUID = 1L;
		public String ProductID;
		public String ProductName;
		public String ProductPic;
		public String actualprice;
		public String BuyCount;
	}
	/**
	 * Starts empty on construction; its element type is Serializable for the same reason as
	 * OrderItem.
	 */
	public List<OrderShip> orderShip = new ArrayList<OrderShip>();
	public static class OrderShip implements Serializable{
		private static final long serialVersionUID = 1L;
		public String Tracktime;
		public String TrackNo;
		public String LinkMan;
		public String MobileTel;
		public String FixedTel;
		public String PostCode;
		public String Address;
	}
	public String CouponSN;
	public String CouponEndDate;
}
