/*
 * Plain holder of merchant id, item count and picture size; extends nothing.
 */
package com.evvovo.requestbean;

public class BeanGetMerchantcommendList {
    
    /**  商家ID */
    public Object merchantid;

    /**    项数 */
    public Object topnum;

    public Object picwidth;

    public Object picheight;
}
