package com.evvovo.responbean;

/**
 * Not Serializable, unlike most beans here, so it cannot be passed as a Serializable extra.
 */
public class GetinstitutionsInfolistRsp {
	public int infoid; // int 信息编号
	public String title; // string 信息标题
	public String agname; // string 机构名称
	public String indeximg; // string 列表图片
	public int visitcount;// int 访问数
	public String createtime; // 创建时间
}
