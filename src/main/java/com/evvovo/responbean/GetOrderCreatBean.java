package com.evvovo.responbean;

import java.io.Serializable;

/**创建订单
 */
public class GetOrderCreatBean implements Serializable {

	/**
	 * state is 200 on success and 500 on failure, with msg giving the reason.
	 */
	private static final long serialVersionUID = 1L;

	/** int 状态 500失败 200成功 **/
	public int state;
	/** String 订单id **/
	public String orderid;
	/** String 订单金额 **/
	public String orderamount;
	/** String 订单运费 **/
	public String orderfreight;
	/** String 失败原因 **/
	public String msg;
}
