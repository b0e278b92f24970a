/*
 * Serializable theme detail record: name, date, url, institute and comment count, all held as
 * text.
 */
package com.evvovo.responbean;

import java.io.Serializable;

public class GetVoteDetialBean2 implements Serializable {
	private static final long serialVersionUID = 1L;
	public String themename;
    public String themedate;

    public String url;

    public String institute;
    public String commentcount;
}
