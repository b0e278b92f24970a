/*
 * Holds one shipping address as a serializable record: receiver, phone, address text, province,
 * city and county names with their int ids, and a default flag.
 */
package com.evvovo.responbean;

import java.io.Serializable;

/**
 * 我的收货地址列表
 */
public class GetOnlineshopMyaddresslist   implements Serializable{
	private static final long serialVersionUID = 1L;
	public String address;
	public String mobilephone;
	public int addressid;
	public String province;
	public String receivename;
	public int provinceid;
	public String city;
	public int cityid;
	public String county;
	public int countyid;
	//是否默认(1为默认,0不是)
	public int isdefault;
}
