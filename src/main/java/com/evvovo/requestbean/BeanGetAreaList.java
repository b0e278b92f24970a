/*
 * Holds one untyped area field; unlike BeanAreaList, it has no default value.
 */
package com.evvovo.requestbean;

public class BeanGetAreaList {
    public Object area;
}
