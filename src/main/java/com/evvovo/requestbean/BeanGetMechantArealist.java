/*
 * Plain holder of an area id and name; it extends nothing.
 */
package com.evvovo.requestbean;

public class BeanGetMechantArealist {


    /** 商圈ID */
    public Object areaid;

    /**    商圈名称 */
    public Object bsname;    
    
}
