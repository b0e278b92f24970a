package com.evvovo.responbean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 订单确认信息
 * 
 */
public class GetOnlineshopOrdersure implements Serializable
{

	/**
	 * Fixed, so serialized copies survive compatible field additions. The lists below are not
	 * initialized and stay null until a response fills them. A negative orderfreight means no
	 * freight, and a moneytoglod of 0 disables co-bean use.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Int 用户可用“积分” （按商城积分比例）
	 */
	public int familyglod;

	/**
	 * Float 订单中需要支付的运费(每公里单价)，小于0时表示商品无运费
	 */
	public float orderfreight;
	/**
	 * Int 用户的“积分”该笔订单换co豆比率。0g=1col <br>
	 * 0为不允许使用“co豆”兑换
	 */
	public int moneytoglod;
	/**
	 * int 用户可使用的co豆
	 */
	public int userglod;
	/**
	 * 是否开启“积分”赠品支持，支持时显示赠品区域
	 */
	public int openglod;
	/**
	 * 开启红包支持，支持时显示红包按钮
	 */
	public int openredpacket;
	/**
	 * 开启优惠券支持，支持时显示优惠券按钮
	 */
	public int opencoupon;
	/**
	 * 订单类型 0普通订单 3看家劵换购 7样板间设计
	 */
	public int ordertype;
	/**
	 * 用户地址列表
	 */
	public ArrayList<Receiveinfo> receiveinfo;
	/**
	 * 订单红包列表
	 */
	public ArrayList<GetOnlineshopMyredpacket> packagedata;
	/**
	 * 订单优惠券列表
	 */
	public ArrayList<GetOnlineshopMycoupon> coupondata;
	/**
	 * 付款弹窗提示、 积分使用说明
	 */
	public String tipinfo;
	/**
	 * 是否全国配送 判断是否支持直邮
	 */
	public int isGlobal;
	/**
	 * 价格换算汇率
	 */
	public float moneypercentage;
	/**用户收货地址信息*/
	public static class Receiveinfo implements Serializable {

		/**
		 * The address class has its own version id, so it is versioned independently of the order
		 * that contains it.
		 */
		private static final long serialVersionUID = 1L;
		/** int 省id **/
		public int provinceid;
		/** String 省名称 **/
		public String province;
		/** int 市id **/
		public int cityid;
		/** String 市名称 **/
		public String city;
		/** int 县/区id **/
		public int countyid;
		/** String 县/区名称 **/
		public String county;
		/** String 详细地址 **/
		public String address;
		/** String 收货人用户名 **/
		public String receivename;
		/** String 收货人手机（11位手机号） **/
		public String mobilephone;
		/** int 收货人地址id **/
		public int addressid;
	}
	
}
