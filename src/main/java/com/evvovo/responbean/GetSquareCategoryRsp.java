package com.evvovo.responbean;

import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 广场分类列表
 */
@DatabaseTable
public class GetSquareCategoryRsp implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * isground is the string "1" or "0", so compare it as text, not as an int.
	 */
	public int categoryid; // int 在此为排序名称 显示依据
	public String name; // string 广场名称
	public String groundico; // string 广场图标<br/>
								// 广场图标轮播 与本地广场同步至发现下 无数据
								// 前端判断此为空
	public String isground; // string 是否广场 1：广场 0 分类

}
