/*
 * Serializable column entry with title, icon, a head-display flag and a jump url kept as plain
 * text.
 */
package com.evvovo.responbean;

import java.io.Serializable;

public class SquareCoulmnlistRsp implements Serializable  {

	public String title;
	public String icon;
	public int isshowhead;
	public String jumpurl;
	/**
	 * Being static, this nested type can be built without an enclosing instance.
	 */
	public static class JumpurlBean {
		public String type;
		public int id;
	}

}
