/*
 * Holds four untyped paging and picture-size fields, all null until assigned.
 */
package com.evvovo.requestbean;

public class BeanGetActiveList {

	public Object pageIndex;
	public Object picwidth;
	public Object pageSize;
	public Object picheight;
}
