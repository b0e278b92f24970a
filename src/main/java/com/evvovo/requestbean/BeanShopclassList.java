/*
 * Holder for a single int head id that picks the shop class group.
 */
package com.evvovo.requestbean;

public class BeanShopclassList {
	/** 头部id(1外卖2预订3快店) */
	public int headid;
}
