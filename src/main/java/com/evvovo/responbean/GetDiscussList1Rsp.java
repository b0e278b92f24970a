/*
 * Flat comment entry with body, time, ids and author fields, all as strings.
 */
package com.evvovo.responbean;

public class GetDiscussList1Rsp {
    public String bodys;
    public String addtime;
    public String commentid;
    public String userid;
    public String userlocke;
    public String userhdimg;
}
