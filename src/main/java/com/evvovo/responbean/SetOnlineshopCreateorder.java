/*
 * Serializable order-creation reply: order id, message, and float values for pay price, freight
 * and order amount.
 */
package com.evvovo.responbean;

import java.io.Serializable;

public class SetOnlineshopCreateorder  implements Serializable {
	private static final long serialVersionUID = 1L;

	public float OrderPayPrice;
	public float Orderfreight;
	public String orderid;
	public String msg;
	/**
	 * Unlike most classes in this package, state is a float here.
	 */
	public float state;
	public float orderamount;
	public SetOnlineshopCreateorder() {
		super();
	}
	
}
