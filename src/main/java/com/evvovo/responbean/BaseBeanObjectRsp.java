/*
 * Response envelope whose data holds a single DATA object rather than BaseBeanRsp's list. It keeps
 * state, error, msg and integer counters beside the data.
 */
package com.evvovo.responbean;

public class BaseBeanObjectRsp<DATA> {
    public int state;
    public String error;
    public String msg;
    public DATA data;
    /**
     * 充值返回
     */
    public int homegold;// 个人积分
    public int usergold;// 总的家园币
    public int gold;// 总的投票币
    public int iscollection;
    public int todaysigned;
    public int total;
    public String dayandyear;

    public String gift;// 赠送的礼物

}
