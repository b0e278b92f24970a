/*
 * Holds the single contact phone field read from the reply.
 */
package com.evvovo.responbean;

/**
 * Title:联系我们
 */
public class GetContactUs {
    public String severtel;// 电话
}
