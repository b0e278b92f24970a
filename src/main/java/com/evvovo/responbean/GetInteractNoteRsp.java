/*
 * Holds one note or contact entry as a serializable record: contact strings, note text, image URL,
 * type, id, phone number and an int enable flag.
 */
package com.evvovo.responbean;

import java.io.Serializable;

public class GetInteractNoteRsp  implements Serializable {
	/**
	 * 单位通讯录
	 */
	private static final long serialVersionUID = 1L;
	public String contract;
	public String contractnote;
	public String addtime;
	public int notetype;
	public String imageurl;
	public String note;
	public int id;
	public String contractName;
	public String telnumber;
	public int isenable;
	
}
