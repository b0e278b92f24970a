/*
 * Holds one member collection entry: ids, names, images, user, title, time and type.
 */
package com.evvovo.responbean;

/**
 * 我的钱包
 */
public class GetMemberCollectionRsp {
	public int collectid;
	public String connectid;
	public String newsid;
	public String locke;
	public String faceimg;
	public String listimg;
	public String userid;
	public String conntitle;
	public String addtime;
	/**
	 * Defaults to 0 when the response omits the field.
	 */
	public int connecttype=0;

}
