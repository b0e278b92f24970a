/*
 * Plain holder of a message, two path strings and an int state.
 */
package com.evvovo.requestbean;

public class SetPictureAddBean {
    public String msg;
    public String path;
    public String spath;
    public int state;
}
