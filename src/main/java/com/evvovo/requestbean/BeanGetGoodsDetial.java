/*
 * Holds untyped userid, goodid and picture-size fields, all null until assigned.
 */
package com.evvovo.requestbean;

public class BeanGetGoodsDetial {
    public Object userid ;
    public Object goodid ;
    public Object picwidth ;
    public Object picheight ;
}
