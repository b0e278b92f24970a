/*
 * Marked with ORMLite's DatabaseTable, so the logged-in user can be stored in a table and read
 * back. It adds the reply's outcome (state, msg) and the profile fields to those it inherits from
 * SetMemberLoginRsp.
 */
package com.evvovo.responbean;

import com.j256.ormlite.table.DatabaseTable;

/**
 * The login reply of the older screens. It is also the type App keeps the logged-in user in, so it
 * holds the fields of SetMemberLoginRsp as well as its own.
 */
@DatabaseTable
public class SetMemberLoginBean extends SetMemberLoginRsp {
	/**
	 * Kept fixed so that a serialized copy still matches this class, as long as the fields are
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;

	/** Result of the login: 1 is success, msg tells why not. */
	public int state;
	public String msg;

	public String userName;
	public String Locke;
	public String portrait;
	public boolean usersex;
	public String usermobile;
	public String email;
	public int userlevel;
	public int itegral;
	public double priceNum;
	public int appshopstate;
	public int type;
	public int isreporter;
	public int isMastersGuest;
	public String merchantid;
}
