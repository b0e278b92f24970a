package com.evvovo.responbean;

/**
 * 热门搜索词
 * 
 */
public class GetSearchHot {

	/** 搜索词 **/
	public String keyword;
}
