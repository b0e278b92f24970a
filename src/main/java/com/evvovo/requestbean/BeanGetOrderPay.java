/*
 * Plain holder of order id, description, amount, user id and source code; it extends nothing.
 */
package com.evvovo.requestbean;

public class BeanGetOrderPay {


    /** 订单ID */
    public Object orderid;

    /** 描述 */
    public Object description;
    
    /** 支付金额 */
    public Object payfee;

    /** 用户下单时当前设备编码 */
    public Object userid;

    /** 来源（1-安卓；2-苹果） */
    public Object source;

}
