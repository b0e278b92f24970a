/*
 * Holds a member's profile as a serializable record: ids, account name, sex, head image, level,
 * gold, flower and integral counts, sign and owner flags, referral code, real name, a double price
 * total and a shop state.
 */
package com.evvovo.responbean;

import java.io.Serializable;

/**
 * 我的资料1
 */
public class GetMemberInformation  implements Serializable{

	private static final long serialVersionUID = 1L;
	public String userid;
	public String account;//用户名称
	public String locke;
	public int interal;
	public  int sex;
	public int liveflower;
	public int gold;
	public String headimg;
	public int glevel;
	public int issign;
    public int homegold;
	public int homeid;
	public int maxintegral;
	public int minintegral;
	public int isowner;
	public int issmreporter;
    public String referralcode;

	public String realname;
	public double priceNum;
	public int userlevel;
	public int itegral;
	public int appshopstate;
}
