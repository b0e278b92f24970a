package com.evvovo.responbean;

/**
 *         获取版本
 */
public class GetMobileVersion {
	/**
	 * Stored as a String, so as text "1.10" sorts before "1.9".
	 */
	public String versions;// 版本号;
	public String url;// 路径
	public String name;// 描述
	public String bewrite;// 简介
	/**
	 * 是否升级
	 */
	public int isupdate;// 是否升级 1为升级 0为 不升级
	/**
	 * 下载路径类型 1：手机商城 2：外部应用 3：应用宝
	 */
	public int urltype;
	/**
	 * 是否开启其他登陆
	 */
	public int openotherlogin;
}
