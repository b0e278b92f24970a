package com.evvovo.responbean;

public class GetGoodsListRspp {

    /**
     * goodsid is a String here, but an int in GetGoodsListRsp.
     */
    public String goodsid;//商品id
    public String goodsname;//商品名称
    public String listimg;//列表图片
    public String shoplogo;//商铺Logo
    public String shopname;//商户店名
    public int groupprice;//团购价
    public int marketprice;//市场价
    public int renjun;//人均
}
