/*
 * Generic response envelope named by the request beans' type references. data parses as an
 * ArrayList of DATA, while state, error, msg and the counters sit at top level; any int field
 * missing from the reply keeps Java's default of 0.
 */
package com.evvovo.responbean;

import java.util.ArrayList;

public class BaseBeanRsp<DATA> {
    public int state;
    public String error;
    public String msg;
    public ArrayList<DATA> data;
    /**
     * 充值返回
     */
    public int homegold;// 个人积分
    public int usergold;// 总的家园币
    public int gold;// 总的投票币
    public int iscollection;
    public int total;// 用户签到总天数
    public int todaysigned;
    /**
     * 积分界面的参数
     */
    public String dayandyear;
    public int ismainuser;// 推出主账号登录需要的
    /**
     * 赠送的礼物
     */
    public String gift;// 赠送的礼物

}
