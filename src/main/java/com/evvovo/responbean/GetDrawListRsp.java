/*
 * Serializable draw list entry holding the title, image and time window as strings, plus an int
 * state code and the usable and total draw counts.
 */
package com.evvovo.responbean;

import java.io.Serializable;

public class GetDrawListRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    public String drawid;// 抽奖ID
    public String title;// 抽奖标题
    public String listimg;// 抽奖首页图片
    public String begintime;// 开始时间
    public String endtime;// 结束时间
    public int state;// 抽奖状态，1抽奖进行中,2抽奖过期,3抽奖活动关闭
    public int usecount;// 可抽奖次数
    public int totalcount;// 总抽奖次数
}
