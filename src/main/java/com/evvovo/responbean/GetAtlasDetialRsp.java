package com.evvovo.responbean;

import com.j256.ormlite.d.a_2;
import com.j256.ormlite.field.d;

import java.util.List;

@a_2
public class GetAtlasDetialRsp {
    @d(g = true)
    public int id;
    @d
    public String newsid;// 新闻的id，用来查询是否收藏和添加评论，用这个
    @d
    public int iscollection;// 是否收藏 1收藏 0未收藏
    @d
    public int isread;// 是否已读 1已读 0未读
    @d
    public String shareurl;// 文章的分享地址
    @d
    public int readnum;// 阅读量
    @d
    public int commentnum;// 评论的数量
    public List<ImgslistBean> imgslist;

    @a_2
    public static class ImgslistBean {
        @d
        public String title;// 标题
        @d
        public String explain;// 内容
        @d
        public String imgurl;// 图集信息
        @d
        public String addtime;// 时间
        @d
        public int taxis;// 图集序号
        @d
        public String shareurl;// 分享地址
    }
}
