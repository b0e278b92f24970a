package com.evvovo.responbean;

import java.io.Serializable;

/**
 * 机构分类列表
 */
public class GetSquareShopbrandnameRsp implements Serializable {

	/**
	 * Longitude is declared before latitude, so keep that order straight when building map points.
	 */
	private static final long serialVersionUID = 1L;

	/** string 机构名称 **/
	public String shopbrandname;
	/** int rowID号 **/
	public int Id;
	/** string 对应名称 **/
	public String name;
	/** double 经度 **/
	public double lon;
	/** double 纬度 **/
	public double lat;
	/** string 地址 **/
	public String address;
	/** string 电话 **/
	public String tel;
}
