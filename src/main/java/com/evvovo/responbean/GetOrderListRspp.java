package com.evvovo.responbean;

import java.io.Serializable;

/**我的订单列表
 */
public class GetOrderListRspp implements Serializable {

	//**订单id
	public String orderid; 
	public String goodsid; //**商品id
	/**
	 * Prices are integer counts of V豆, so fractional amounts cannot be represented.
	 */
	public int orderprices; //**订单金额（V豆）
	public int goodsprices; //**商品价格（V豆）
	public int statusid; //**订单状态id（1、未付款，2、已付款）
	public String ordertime;//**订单时间（格式：yyyy-MM-dd HH:mm:ss）
	public String goodsname; //**兑换的商品名称
	public int number;//*商品数量
	public String listimg; //**图片地址
	public int ordertype; //**订单类型，普通：0 看家劵换购：3
	
}
