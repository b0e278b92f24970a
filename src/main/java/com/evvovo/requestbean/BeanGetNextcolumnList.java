/*
 * Plain holder of a single mobile column id; it extends nothing.
 */
package com.evvovo.requestbean;

public class BeanGetNextcolumnList {

    /** 栏目ID */
    public Object mobilecolumnid  ;


}
