/*
 * OrmLite-mapped detail of an image set. Each annotated field becomes a column and id is generated
 * on insert, while imgslist has no DatabaseField annotation, so OrmLite does not store it.
 */
package com.evvovo.responbean;

import com.j256.ormlite.table.DatabaseTable;
import com.j256.ormlite.field.DatabaseField;

import java.util.List;

@DatabaseTable
public class GetAtlasDetialRsp {
    /**
     * With generatedId, the database assigns id on create, so a new object should leave it at its
     * default of 0.
     */
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField
    public String newsid;// 新闻的id，用来查询是否收藏和添加评论，用这个
    @DatabaseField
    public int iscollection;// 是否收藏 1收藏 0未收藏
    @DatabaseField
    public int isread;// 是否已读 1已读 0未读
    @DatabaseField
    public String shareurl;// 文章的分享地址
    @DatabaseField
    public int readnum;// 阅读量
    @DatabaseField
    public int commentnum;// 评论的数量
    public List<ImgslistBean> imgslist;

    /**
     * Annotated as its own table, but it declares no id column, so its rows carry only these six
     * fields.
     */
    @DatabaseTable
    public static class ImgslistBean {
        @DatabaseField
        public String title;// 标题
        @DatabaseField
        public String explain;// 内容
        @DatabaseField
        public String imgurl;// 图集信息
        @DatabaseField
        public String addtime;// 时间
        @DatabaseField
        public int taxis;// 图集序号
        @DatabaseField
        public String shareurl;// 分享地址
    }
}
