package com.evvovo.responbean;

import com.j256.ormlite.d.a_2;
import com.j256.ormlite.field.d;

import java.io.Serializable;

/**
 * Login result; userid is a String here, while many other responses use int.
 */
@a_2
public class SetMemberLoginRsp  implements Serializable  {
	/**
	 * Fixed at 1, so serialized copies still load after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	@d(g=true)
	public int id;
	
	@d
	public String userid;
	
	@d
	public String account;

	@d
	public String headimg;

	@d
	public String locke;

	@d
	public int sex;

	@d
	public int homeid;

	@d
	public String nowtime;

	@d
	public int gold;

	@d
	public int interal;

	@d
	public int maxintegral;

	@d
	public int minintegral;

	@d
	public int glevel;

	@d
	public int issmreporter;
	
	@d
	public int issign;
	
	@d
	public String referralcode;
	
	public SetMemberLoginRsp() {
		super();
	}

	
}
