package com.evvovo.responbean;

import java.io.Serializable;
import java.util.List;

public class GetInstitutionsGovernorListRsp implements Serializable {

    public int governorid;// 用来查看 直接 查看详情的
    public String realname; //  名字
    public String hdimg; //  头像
    public String intro; //  简介
    public List<InfolistBean> infolist;

    /**
     * Serializable so the serializable outer bean can carry its infolist.
     */
    public static class InfolistBean implements Serializable {
        public String infoid; // 详情infoid
        public String title; //  新闻 或者命令的标题
    }
}
