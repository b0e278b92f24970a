/*
 * iscollection is an int flag and commentcount an int; the other fields are strings.
 */
package com.evvovo.responbean;

import java.io.Serializable;

/**
 * Detail of a live event.
 */
public class GetLiveDetialBean implements Serializable {
    public String livename;
    public String liveimgage;
    public String liveintroduce;
    public int commentcount;
    public int iscollection;
    public String url;
}
