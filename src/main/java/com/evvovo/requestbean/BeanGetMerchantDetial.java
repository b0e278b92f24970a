/*
 * Plain holder of user id, merchant id and picture size; it extends nothing.
 */
package com.evvovo.requestbean;

public class BeanGetMerchantDetial {


    /**  用户ID */
    public Object userid;

    /**  商家ID */
    public Object merchantid;

    public Object picwidth;

    public Object picheight;
}
