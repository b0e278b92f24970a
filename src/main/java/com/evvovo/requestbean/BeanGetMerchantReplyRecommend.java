/*
 * Plain holder of merchant id, title and user id; it extends nothing.
 */
package com.evvovo.requestbean;

public class BeanGetMerchantReplyRecommend {

    /** 商家ID */
    public Object merchantid;

    /**    标题 */
    public Object title;

    /**    用户ID */
    public Object userid;
    
}
