/*
 * Serializable list item whose fields mirror a feed entry's JSON keys. Being Serializable, it can
 * travel whole in an Intent or Bundle, and its ArrayList field is Serializable too.
 */
package com.evvovo.responbean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetActivestatesListBean implements Serializable {
    public String aid;
    public String title;
    public String bodys;
    public String dotime;
    public int ispraise;
    public int conntype;
    public String connid;
    public String listid;
    public String dowhat;
    public String replaybody;
    public int commentnum;
    public String listimg;
    public ArrayList<String> showimgs;
    public int praisenum;
}
