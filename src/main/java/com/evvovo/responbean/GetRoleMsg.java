package com.evvovo.responbean;

import java.io.Serializable;

/**
 * 版权说明
 *
 */
public class GetRoleMsg implements Serializable {

	/**
	 * Fixed, so serialized title and body stay readable across compatible changes.
	 */
	private static final long serialVersionUID = 1L;
	/** string 标题 **/
	public String title;
	/** strig 内容 **/
	public String bodys;
}
