/*
 * Same fields as GetDiscussListRsp without support, isfirst and ishot: a main comment plus the
 * hd-prefixed second comment, all as strings.
 */
package com.evvovo.responbean;

public class GetDiscussListRsp1 {
    public String headimg;
    public String bodys;
    public String addtime;
    public String commentid;
    public String userlocke;
    public String userid;
    public String hdcommentid;
    public String hdbodys;
    public String hdheadimg;
    public String hdlocke;
    public String hduserid;
}
