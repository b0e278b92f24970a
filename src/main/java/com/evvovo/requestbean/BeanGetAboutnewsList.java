/*
 * Holds two untyped public fields, rowsnumber and newsid, both null until assigned.
 */
package com.evvovo.requestbean;

public class BeanGetAboutnewsList {

	public Object rowsnumber;
	public Object newsid;
}
