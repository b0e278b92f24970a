/*
 * Plain holder of one merchant id; it extends nothing.
 */
package com.evvovo.requestbean;

public class BeanGetShopCheck {

    /** 商家ID */
    public Object merchantid    ;
}
