/*
 * Serializable prize detail whose level is read from the key garde. Its name, number, description,
 * validity and place are strings.
 */
package com.evvovo.responbean;

import java.io.Serializable;

public class GetDrawAwarddetailRsp implements Serializable {
    public int garde;// 奖项等级，数字1,2,3,4,5等:
    public String awardname;// 名称;
    public String winnernumber;// 中奖号码
    public String intro;// 奖品详情
    public String validperiod; // 有效期
    public String getaddress;// 会去地点
}
