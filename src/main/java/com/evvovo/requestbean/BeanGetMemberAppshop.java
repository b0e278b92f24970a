/*
 * Plain holder of a user id and picture size; it extends nothing.
 */
package com.evvovo.requestbean;

public class BeanGetMemberAppshop {


    /**  用户ID */
    public Object userid;

    public Object picwidth;

    public Object picheight;
}
