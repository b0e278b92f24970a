/*
 * Holds one live host or guest as a serializable record: id, names, time, enable and talk flags,
 * password, role, introduction, image and sort value.
 */
package com.evvovo.responbean;

import java.io.Serializable;

/**
 * 直播嘉宾主持人列表
 */
public class GetLiveMastersguestlistRsq  implements Serializable {

	private static final long serialVersionUID = 1L;
	public int mgid;
	public String mgname;
	public String mgnickname;
	public String mgtime;
	public boolean isenable;
	public String mgpass;
	public int mgrole;
	public boolean allowtoalk;
	public String introduce;
	public String introimg;
	public String taxis;
}
