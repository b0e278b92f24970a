package com.evvovo.responbean;

import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 广场支持分类列表
 */
@DatabaseTable
public class GetSquareSupportRsp implements Serializable {

	private static final long serialVersionUID = 1L;
	public String Icon; // String 类别图标地址 ——根据在机构接口“isshowhead”字段控制头标题显示
	public String Title; // 类别标题
	public int ID; // int 对应类别id
	public String SubTitle; // 副标题
	/**
	 * Only 0 and 1 are listed, and how JumpUrl is treated depends on this value.
	 */
	public int JumpType; // 跳转类型 0：跳转第三方 1：跳转app内FRAG
	public String JumpUrl; // 跳转地址
}
