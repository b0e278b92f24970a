/*
 * Plain holder of one video id; it extends nothing.
 */
package com.evvovo.requestbean;

public class BeanGetVideoDetial {


    public Object videoid;
}
