/*
 * Plain holder of a project id and picture size; extends nothing.
 */
package com.evvovo.requestbean;

public class BeanGetProjectDetial  {


    /** 项目id */
    public Object projectid;

    /** 图片宽度 */
    public Object picwidth;

    /** 图片高度 */
    public Object picheight;
}
