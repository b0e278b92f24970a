package com.evvovo.responbean;

public class GetGoodsClassify {
    /**
     * classid is an int here, unlike the string ids in most beans.
     */
    public int classid; // 列表中 去拿 id  关键字
    public String name;//  分类名字
    public String icon;// 图标
}
