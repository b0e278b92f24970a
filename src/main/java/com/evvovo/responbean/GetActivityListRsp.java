/*
 * Serializable activity list item. totalcount is repeated on each item beside the per-entry
 * fields, and times are kept as strings.
 */
package com.evvovo.responbean;

import java.io.Serializable;

public class GetActivityListRsp  implements Serializable{
    public int totalcount;
    public String activeid;
    public String name;
    public String img;
    public String begintime;
    public String endtime;
    public int atype;
    public String activestate;
    public String url;
    public String newsid;
}
