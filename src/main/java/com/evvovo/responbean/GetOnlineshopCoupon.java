/*
 * Holds one coupon as a serializable record: float price and use limit, name, times, class, id,
 * and receive and sent-out flags.
 */
package com.evvovo.responbean;

import java.io.Serializable;

/**
 * 优惠中心(优惠券）
 */
public class GetOnlineshopCoupon implements Serializable{
	private static final long serialVersionUID = 1L;
	public float couponprices;
	public String couponname;
	public String endtime;
	public String begintime;
	public String  productclass;
	public float uselimit;
	public int isreceive;
	public String couponid;
	public int issenover;
}
