package com.evvovo.responbean;

/**源头点赞排行
 */
public class GetSourcePraiselistRsp {

	public String userid; //	string	用户id
	/**
	 * Here locke carries the user name, not the 1 or 0 flag used elsewhere.
	 */
	public String locke; //	string	用户名称
	public String headimg; //	string	头像地址
}
