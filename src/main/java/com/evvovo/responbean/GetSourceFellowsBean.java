/*
 * Serializable record of one reporter follow-up: name, time and text.
 */
package com.evvovo.responbean;

import java.io.Serializable;

/**源头跟进的记者
 */
public class GetSourceFellowsBean implements Serializable{
	private static final long serialVersionUID = 1L;
	public String reportername; // 跟进的记者名
	public String addtime; // 跟进的时间
	public String bodys; // 跟进的内容

}
