/*
 * Holds one topic comment as a serializable record: an int id plus string reply target, text,
 * author name, portrait and time.
 */
package com.evvovo.responbean;

import java.io.Serializable;

/**
 * 话题评论
 */
public class GetInteractCommentListBean  implements Serializable {
	private static final long serialVersionUID = 1L;
	public int commentid;
	public String bereply;
	public String comment;
	public String username;
	public String portrait;
	public String commenttime;
}
