package com.evvovo.responbean;

public class SetInstitutionsCommentBean {
    public int state;// 	int	状态 0：不成功  1：成功
    /**
     * recode is a primitive int, so it cannot signal absence. Check state first.
     */
    public int recode;//	State为1时才返回 供数据统计的编号
    public String msg;// String	通知消息默认请见示例
    public int userid;
}
