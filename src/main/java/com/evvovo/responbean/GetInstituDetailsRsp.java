/*
 * Serializable person entry with a numeric id plus avatar, name and note strings.
 */
package com.evvovo.responbean;

import java.io.Serializable;

public class GetInstituDetailsRsp implements Serializable {
    public int id;// 领导id
    public String icon;// 领导头像
    public String name;// 领导姓名
    public String note;// 领导简介

}
