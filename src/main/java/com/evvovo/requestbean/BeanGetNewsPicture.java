/*
 * Plain holder of column, position, gallery and count values; extends nothing.
 */
package com.evvovo.requestbean;

public class BeanGetNewsPicture {



    /**  栏目ID */
    public Object coulmntype;

    /**    推荐位 */
    public Object place;

    /**    组图属性 */
    public Object gallery;

    /**    组图项数 */
    public Object topnum;
    
}
