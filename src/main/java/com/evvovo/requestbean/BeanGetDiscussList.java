/*
 * Holds untyped paging, ishot and newsid fields, all null until assigned.
 */
package com.evvovo.requestbean;

public class BeanGetDiscussList {
    public Object pageSize;
    public Object ishot;
    public Object pageIndex;
    public Object newsid;
}
