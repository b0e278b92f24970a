/*
 * Plain holder of an order id and picture size; it extends nothing.
 */
package com.evvovo.requestbean;

public class BeanGetOrderDetial {


    /** 订单ID */
    public Object orderid ;


    /** 图片宽度 */
    public Object picwidth ;
    /** 图片高度 */
    public Object picheight ;
}
