/*
 * Plain public fields with no logic, so a parser or caller sets them directly.
 */
package com.evvovo.responbean;

import java.util.ArrayList;

/**
 * Reply envelope of the older screens: the typed twin of MsgBean, whose data is a list of T.
 */
public class BaseBean<T> {
    public boolean verification;//是否成功
    public int total;
    public String error;//错误信息
    public ArrayList<T> data;
}
