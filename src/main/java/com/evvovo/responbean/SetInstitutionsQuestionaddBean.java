package com.evvovo.responbean;

//添加机构提问
public class SetInstitutionsQuestionaddBean {
    public int state; //	int	状态 0：不成功  1：成功
    public int userid;
    /**
     * A primitive int can't show absence, so read recode only after checking state.
     */
    public int recode;// 	State为1时才返回  供数据统计的编号
    public String msg;//String	通知消息默认请见示例
}
