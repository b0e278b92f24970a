/*
 * Plain holder of merchant, count, position, tag and picture-size values; extends nothing.
 */
package com.evvovo.requestbean;

public class BeanGetMerchantTuanList {

    /** 商家ID */
    public Object merchantid ;

    /**    团购信息项数 */
    public Object topnum;

    /**    推荐位 */
    public Object place;

    /**  热门TagID */
    public Object coulmntype;

    public Object picwidth;

    public Object picheight;
}
