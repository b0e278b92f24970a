/*
 * Holds the details of one interaction post as a serializable record: text fields, image list,
 * source id, and praise, share and comment counters with their flags.
 */
package com.evvovo.responbean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 互动内容详情
 */
public class GetInteractDetails  implements  Serializable{

	private static final long serialVersionUID = 1L;

	public String reporterschool;
	public String phone;
	public String details;
	public String reporternum;
	public String addtime;
	public String username;
	public String title;
	/**
	 * Starts as an empty list, so code reading it sees an empty list rather than null unless a
	 * deserializer replaces it.
	 */
	public ArrayList<String> viewimage=new ArrayList<String>();
	public int sourceid;
	public int isparised;
	public int praisecount;
	public int isshared;
	public int sharecount;
	public int plnum;
}
