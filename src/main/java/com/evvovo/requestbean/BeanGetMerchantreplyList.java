/*
 * Plain holder of merchant id and lowercase paging fields; extends nothing.
 */
package com.evvovo.requestbean;

public class BeanGetMerchantreplyList {


    /** 商家ID */
    public Object merchantid;


    /**    分页数量 */
    public Object pagesize;

    /**    分页索引 */
    public Object pageindex;
    
}
