/*
 * Holds one online shop ad as a serializable record: id, ptype as a string, name, image, URL, head
 * flag and style.
 */
package com.evvovo.responbean;

import java.io.Serializable;

/**
 * 网上商店广告列表
 *
 */
public class GetOnlineShopAdList implements Serializable {
    public int pid;
    /**
     * 广告分类（1 服务版块 2 广告栏位 分类码类似手机版APP广告）
     */
    public String ptype;
    public String pname;
    public String imgurl;
    public String url;
    public int isshowhead;
    /**
     * 广告展示样式,1,2,3
     */
    public int adshowstyle;

}
