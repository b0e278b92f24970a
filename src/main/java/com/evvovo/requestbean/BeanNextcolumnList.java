package com.evvovo.requestbean;

/** 获取下一页标题列表 */
public class BeanNextcolumnList {
	/** 栏目id */
	public int mobilecolumnid;
}
