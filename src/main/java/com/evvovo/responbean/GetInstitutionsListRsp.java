/*
 * Serializable institution entry with id, name, icon, notes, subscriber count and an int isorder
 * flag.
 */
package com.evvovo.responbean;

import java.io.Serializable;

public class GetInstitutionsListRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    public int ayid;// 开始新闻跳转详情
    public String ayname; // 机构名字
    public String icon;
    public String notes;// 机构简介
    public int ordernum;//  订阅数量
    public int isorder;// 是否已经订阅，0为否
}
