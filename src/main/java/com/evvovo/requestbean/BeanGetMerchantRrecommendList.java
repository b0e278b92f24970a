/*
 * Plain holder of an item count and merchant id; it extends nothing.
 */
package com.evvovo.requestbean;

public class BeanGetMerchantRrecommendList {



    /** 项数 */
    public Object topnum;

    /**  商家ID */
    public Object merchantid;
    
}
