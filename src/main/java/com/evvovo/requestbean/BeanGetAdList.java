/*
 * Holds a single untyped adtype field, which is null until assigned.
 */
package com.evvovo.requestbean;

public class BeanGetAdList {

	public Object adtype;
}
