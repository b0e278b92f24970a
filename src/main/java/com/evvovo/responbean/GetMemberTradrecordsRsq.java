/*
 * Holds one trade record as a serializable record: page title, ids, source, portrait, reward and
 * time, all as strings.
 */
package com.evvovo.responbean;

import java.io.Serializable;

/**
 * 交易记录
 */
public class GetMemberTradrecordsRsq  implements Serializable {
	public String pagetitle;
	public String recordid;
	public String source;
	public String Locke;
	public String portrait;
	public String reward;
	public String dt;
}
