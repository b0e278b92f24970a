/*
 * Plain holder of a news id and user id; it extends nothing.
 */
package com.evvovo.requestbean;

public class BeanGetNewsDetial {




    /** 新闻ID */
    public Object newsid  ;

    /**    用户ID */
    public Object userid ;
}
