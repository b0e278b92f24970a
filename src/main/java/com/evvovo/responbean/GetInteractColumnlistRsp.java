/*
 * Carries one interaction column's settings as a serializable record: id, name, template number,
 * int flags such as isreporter, ismerchant and isoutlink, their tip strings, and an outlink.
 */
package com.evvovo.responbean;

import java.io.Serializable;

public class GetInteractColumnlistRsp  implements Serializable {
	/**
	 * 互动版块
	 */
	private static final long serialVersionUID = 1L;
	
	public int columnid;
	public String columnname;
	public int isreporter;
	public int issmallreporter;
	public int columntemplate;
	public String notreportertip;
	public String notsmallreportertip;
	public String notshoptip;
	public int ismerchant;
	public String notusertip;
	public int isoutlink;
	public String outlink;
}
