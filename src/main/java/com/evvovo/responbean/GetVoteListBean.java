/*
 * Serializable entry for one vote in a list: id, image, start and end times, state, vote count,
 * date, jump url and name.
 */
package com.evvovo.responbean;

import java.io.Serializable;

//投票列表
public class GetVoteListBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public int voteid;
    public String voteimg;
    public String begintime;
    public String endtime;
    public String activestate;
    public int votecount;
    public String voteDate;
    public String jumpurl;
    public String votename;
}
