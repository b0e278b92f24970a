/*
 * Generic response wrapper holding a success flag, a count, error text and the payload as a raw
 * string.
 */
package com.evvovo.responbean;

public class MsgBean {
    public boolean verification;//是否成功
    public int total;
    public String error;//错误信息
    public String data;
}
