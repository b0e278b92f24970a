/*
 * Plain holder of a user id and picture size; extends nothing.
 */
package com.evvovo.requestbean;

public class BeanGetPlugList {

    /** 用户ID */
    public Object userid;

    /**   图片宽度 */
    public Object picwidth;

    /**  图片高度 */
    public Object picheight;
}
