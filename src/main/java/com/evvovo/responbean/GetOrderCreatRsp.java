package com.evvovo.responbean;

import java.io.Serializable;

/**创建订单
 */
public class GetOrderCreatRsp implements Serializable {

	/**
	 * orderprices is an int here, unlike the string orderamount in GetOrderCreatBean.
	 */
	private static final long serialVersionUID = 1L;

	/** int 首单判断 1首单特价 0不是首单 **/
	public int sendsms;
	/** String 订单id **/
	public String orderid;
	/** int 订单金额 **/
	public int orderprices;
	/** String 商品名称 **/
	public String goodsname;
	/** int 订单类型 **/
	public int ordertype;
}
