/*
 * Holds a single keyword name from a keyword list.
 */
package com.evvovo.responbean;

public class GetKeywordListRsp {
	public String name;// 关键字
}
