/*
 * Comment list item whose hd-prefixed fields hold a second comment beside the main one.
 */
package com.evvovo.responbean;

public class GetDiscussListRsp {
    public String headimg;
    public String bodys;
    public String addtime;
    public String commentid;
    public String userlocke;
    public String userid;
    public int support;
    /**
     * Starts true on every new instance, so an item counts as first unless the reply or later code
     * sets it to false.
     */
    public boolean isfirst=true;//是否是第一条热门,用来判断什么时候显示 热门的字，  因为热门評論只有 1.2.3条

    public int ishot;// 是否是热门

    public String hdcommentid;
    public String hdbodys;
    public String hdheadimg;
    public String hdlocke;
    public String hduserid;
}
