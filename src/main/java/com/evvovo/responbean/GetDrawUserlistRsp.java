package com.evvovo.responbean;

public class GetDrawUserlistRsp {
    /**
     * winnerid is a String here, but an int in GetDrawLuckRsp.
     */
    public String winnerid;// 中奖ID
    public int garde;// 中奖等级，数字1，2，3，4，5等等
    public String awardname;// 奖品名字
    public String awardtime;// 中奖时间
    public String awardaddress;// 领奖地址
    public String validperiod;// 有效期
    public int winissue;// 中奖期号
    public int isouttime;// 是否过期
    public String winnernumber;// 中奖号码
}
