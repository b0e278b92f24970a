/*
 * Holds untyped userid, albumid and newsid fields, all null until assigned.
 */
package com.evvovo.requestbean;

public class BeanGetAtlasDetial {
    public Object userid;
    public Object albumid;
    public Object newsid;
}
