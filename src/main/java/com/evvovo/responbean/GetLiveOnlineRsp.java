/*
 * Holds one online live listing as a serializable record: title, times, people count, state, type
 * and mode codes, banner, id and a today flag.
 */
package com.evvovo.responbean;

import java.io.Serializable;

/**
 * 在线直播
 */
public class GetLiveOnlineRsp  implements Serializable{
	public String title;
	public String begintime;
	public String endtime;
	public int totalpeople;
	public int livestate;
	public int livetype;
	public String dayinfo;
	public String stateinfo;
	public int livemodel;
	public String bannerimg;
	public String liveid;
	public int istoday;
}
