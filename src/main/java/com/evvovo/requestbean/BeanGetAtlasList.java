/*
 * Holds paging and column fields; only gallery has a default, the boxed Integer 2.
 */
package com.evvovo.requestbean;

public class BeanGetAtlasList {
    public Object pageSize;
    public Object coulmntype;

    public Object gallery = 2;
    public Object pageIndex;
}
