package com.evvovo.responbean;

import java.io.Serializable;

public class GetGoodsListRsp implements Serializable {
    /**
     * Fixed at 1 so compatible field changes still read older serialized copies.
     */
    private static final long serialVersionUID = 1L;
    public int goodsid;
    public String goodsname;//  标题
    /**
     * Prices are strings here, unlike the numeric prices in other goods beans.
     */
    public String salePirce;// 卖价
    public int buypeople;// 购买的人数
    public String brandname; //  品牌名字
    public String msid;// 商铺id
    public int goodscateid; // 商品的类型
    public String Integral;// 制造的积分数
    public String marketPrice; // 原价
    public String shopimg; // 商铺图片
    public String pics;// 图片，逗号隔开
    public String mshopname;// 商铺名字
    public String bsCircleName; // 商圈名字
    public int distance;// 距离

    public int shopCount; // 商品数量
    public double latitude; // 纬度
    public double longitude; // 经度
}
