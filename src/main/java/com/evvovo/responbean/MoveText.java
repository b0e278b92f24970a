package com.evvovo.responbean;

/**
 * Fields are public with no accessors and are read and written directly.
 */
public class MoveText {
    public String url;// [String]	文本滚动块跳转url
    public String t1;//tv1  长图
    public String t2;//tv2  短图
}
