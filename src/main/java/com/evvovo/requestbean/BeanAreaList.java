/*
 * Holds one public int, area, which starts at 182 rather than zero.
 */
package com.evvovo.requestbean;

public class BeanAreaList {
	public int area = 182;
}
