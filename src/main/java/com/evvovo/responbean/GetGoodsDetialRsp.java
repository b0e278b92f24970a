package com.evvovo.responbean;

import java.io.Serializable;
import java.util.List;

public class GetGoodsDetialRsp implements Serializable {
    /**
     * Fixed at 1 so compatible field changes still read older serialized copies.
     */
    private static final long serialVersionUID = 1L;
    public int goodsid;// 商品id
    public String url;// 商品的url标记
    public String goodsname;// 商品名字
    /**
     * Prices are int here but float in GetGoodsDetails, so fractional amounts cannot be held.
     */
    public int groupprice;// 商品团购价
    public int marketprice;// 商品市场价
    public String begintime;// 团购开始时间
    public String endtime;// 团购结束时间
    public String nowtime;// 现在时间
    public int iscollection;// 是否收藏  0 未收藏  1 收藏
    public List<String> detailimg;// 详情图集,用户需要的话会出出来的
    public String shopname;// 商铺名字
    public String shoplogo;// 商铺logo
    public String packages;// 自取或者是送货到家
    public int renjun;// 人均
    public int pfen; // 评分

    public int stock;// 库存
    public int minibuynum;// 最少购买量
    public int maxbuybum; // 最大购买量
    public String purchaseinfo;// 团购详情

    public String shopban;// 商铺信息


    public List<OtherShop> shopmendian;// 其他店铺
    /**
     * 其他店铺bean
     */
    public static class OtherShop implements Serializable {
        /**
         * The nested class keeps its own fixed serialVersionUID, separate from the outer one.
         */
        private static final long serialVersionUID = 1L;
        public String sname;// 店铺名字
        public String address;// 店铺地址
        public String tel;// 店铺电话
        /**
         * A String here, while the outer renjun is an int, so the zero check is on text.
         */
        public String renjun;// 人均消费(人均消费为0，说明人均消费没填写，不显示人均消费就可以了)
        public double lon; // 经度
        public double lat; // 纬度
        public int sid;// 商铺id
        public int starlevel;// 商铺的星级
    }

}
