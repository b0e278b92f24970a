package com.evvovo.responbean;

public class GetDrawLuckRsp {
    /**
     * Only 1 permits drawing; every other value, including 0, does not.
     */
    public int state;// 1可以抽奖，其他不可以抽奖
    public String msg;// 信息
    public int winnerid;// 中奖ID
    public int grade;// 中奖奖状，1.2.3.4.5......这种等级
    public String awardname;// 奖品名字
    public int remainingnum;// 剩余可抽奖次数
}
