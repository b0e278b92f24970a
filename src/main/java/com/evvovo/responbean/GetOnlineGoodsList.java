/*
 * Holds one online-mall goods item: id, name, image, price, buy counts, link and a price-drop
 * flag.
 */
package com.evvovo.responbean;

/**
 * 网上商城商品列表
 *
 */
public class GetOnlineGoodsList {
    /**
     * 商品编号，Goods表主键
     */
    public int goodsid;
    public String goodsname;
    public String imagesurl;
    /**
     * 实际购买人数
     */
    public String actualbuynum;
    /**
     * 普通价格
     */
    public String groupprice;
    /**
     * 虚拟购买人数
     */
    public String virtualcount;
    /**
     * The counts and price above are strings, so they must be parsed before any arithmetic.
     */
    public String herf;
    /**
     * 是否降价
     */
    public int isdownprice;
}
