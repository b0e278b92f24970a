package com.evvovo.responbean;

import java.io.Serializable;

/**
 *分享列表
 */
public class GetShareListBean implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * userid is a string here, so ids must be compared as text.
	 */
	public String userid;  // string 分享人id 
	public String userName; //   string 分享人名称
	public String portrait; //  string头像路径
}
