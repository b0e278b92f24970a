package com.evvovo.responbean;

import java.io.Serializable;

//评论赞

public class SetSharePraiseBean implements Serializable {
    private static final long serialVersionUID = 1L;
	/**
	 * Check state first, because recode is only returned when it equals 1.
	 */
	public int state;//	int	状态 0：点赞买进去    1：成功
    public int recode;//	State为1时返回 供数据统计的编号
    public String msg;//	向用户提示点赞获取红包成功时弹出window内容
    public int userid;//用户id 既是判断统计ondcuser
}
