/*
 * Serializable goods detail. attrs lists the selectable attributes, each with its PvsBean values,
 * and hideattr lists HideAttrBean entries carrying sgaids, price, stock and value strings. Every
 * nested class is Serializable, so the whole tree can be serialized, and the top-level prices are
 * floats while the hidden entries keep prices as strings.
 */
package com.evvovo.responbean;

import java.io.Serializable;
import java.util.List;

public class GetGoodsDetails implements Serializable {
    public int goodsid;
    public int goodstype;
    public String name;
    public String intro;
    public String url;
    public String detailimgs;
    public float marketprice;
    public float groupprice;
    public int stock;
    public String begintime;
    public String endtime;
    public String nowtime;
    public int totalcomment;
    public int iscollection;
    public String goodsdescription;
    public int imgcomment;
    public String parameters;
    public List<AttrsBean> attrs;
    public List<HideAttrBean> hideattr; // 隐藏的属性
    public int actualbuynum;
    public int isdelivery;// 是否需要配送
    public int minibuynum;
    public int maxibuynum;
    public int virtualcount;// 虚拟人数

    /**
     * One attribute, with its id cpid, its name and the PvsBean options under it.
     */
    public static class AttrsBean implements Serializable {
        public String cpid;
        public String name;
        public List<PvsBean> pvs;

        public static class PvsBean implements Serializable {
            public String pvid;
            public String name;
        }
    }

    public static class HideAttrBean implements Serializable {
        public String sgaids;
        public String price;
        public String stock;
        public String value;
    }
}
