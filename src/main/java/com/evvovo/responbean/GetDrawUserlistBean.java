/*
 * winnerid is the only numeric field; the other fields stay strings for display.
 */
package com.evvovo.responbean;

import java.io.Serializable;

/**
 * One of my prizes: the win (winnerid, the key of its detail), the prize and when it was won and
 * is valid.
 */
public class GetDrawUserlistBean implements Serializable {
    public int winnerid;
    public String awardname;
    public String awardtime;
    public String validperiod;
}
