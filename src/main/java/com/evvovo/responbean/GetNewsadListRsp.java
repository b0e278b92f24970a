/*
 * Holds a news ad response made of two lists, an ad list and a carousel list.
 */
package com.evvovo.responbean;

import java.util.List;

public class GetNewsadListRsp {


    public List<AdlistBean> adlist;
    public List<LunbolistBean> lunbolist;


    /**
     * A static nested class, so it can be created without an outer instance. Its fields match
     * AdlistBean exactly, but the two types cannot be swapped for each other.
     */
    public static class LunbolistBean {
        public int pid;
        public int ptype;
        public String pname;
        public String imgurl;
        public String url;
        public int isshowhead;
        public String body;
        public int newscateshow;
        public int adshowstyle;
    }

    public static class AdlistBean {
        public int pid;
        public int ptype;
        public String pname;
        public String imgurl;
        public String url;
        public int isshowhead;
        public String body;
        public int newscateshow;
        public int adshowstyle;
    }


}
