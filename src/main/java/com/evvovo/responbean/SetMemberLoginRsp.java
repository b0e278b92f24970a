/*
 * ORMLite-persisted, Serializable record of the logged-in member: account, head image, sex, home
 * id, gold, integral values, level, sign flag and referral code. Every annotated field maps to a
 * column, and the class maps to a table derived from its name because no table name is given.
 */
package com.evvovo.responbean;

import com.j256.ormlite.table.DatabaseTable;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

@DatabaseTable
public class SetMemberLoginRsp  implements Serializable  {
	/**
	 * A fixed version id keeps earlier serialized copies readable while the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * ORMLite fills this id from the database when the row is created.
	 */
	@DatabaseField(generatedId = true)
	public int id;
	
	@DatabaseField
	public String userid;
	
	@DatabaseField
	public String account;

	@DatabaseField
	public String headimg;

	@DatabaseField
	public String locke;

	@DatabaseField
	public int sex;

	@DatabaseField
	public int homeid;

	@DatabaseField
	public String nowtime;

	@DatabaseField
	public int gold;

	@DatabaseField
	public int interal;

	@DatabaseField
	public int maxintegral;

	@DatabaseField
	public int minintegral;

	@DatabaseField
	public int glevel;

	@DatabaseField
	public int issmreporter;
	
	@DatabaseField
	public int issign;
	
	@DatabaseField
	public String referralcode;
	
	/**
	 * ORMLite needs this no-argument constructor to build objects from stored rows.
	 */
	public SetMemberLoginRsp() {
		super();
	}

	public String getAccount() {
		return account;
	}

	
}
