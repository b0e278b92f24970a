package com.evvovo.responbean;

public class GetInstitutionsInfodetailRsp {
    public int infoid; // 详情并查看infoid
    public String icon; // 圖標
    public String title; //  消息標題
    public String createtime; //  消息时间
    public String bodys; // 内容
    public int commentnum;
    public int ordernum;
    public int visitcount; // 英文翻譯係閲讀
    /**
     * Only 0 and 1 are described, and a default-constructed bean reads as not subscribed.
     */
    public int isorder; // 是否订阅该机构消息  0为否，  1为是
    public String shareurl; // 预留字段
    public int agencyid;// 机构id
    public String name;// 机构名字，机构详情跳转需要

}
