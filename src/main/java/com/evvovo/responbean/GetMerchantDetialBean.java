/*
 * Top-level flags and a link sit beside a nested data object that carries the shop's own fields.
 * The pictures can come either as an array (pic) or as one string (pics), and lat and lon are
 * doubles.
 */
package com.evvovo.responbean;

import java.io.Serializable;

/**
 * 商铺详情 as the family-A merchant page reads it: the shop's fields sit in data (the family-B
 * GetMerchantDetialRsp has them in list).
 */
public class GetMerchantDetialBean implements Serializable {
    public int iscollection;// 是否已收藏 1为收藏 0为取消收藏
    public String url;
    public data data;

    public static class data implements Serializable {
        public String name;// 店名
        public String[] pic;
        public String pics;// 图片，用逗号隔开
        public String address;// 地址
        public String tel;// 联系电话
        public String bewrite;// 简介
        public String worktime;
        /**
         * A float, so fractional ratings such as 3.5 fit.
         */
        public float starlevel;// 几颗星
        public double lat;// 纬度
        public double lon;// 经度
    }
}
