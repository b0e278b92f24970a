/*
 * Shop category entry pairing the numeric id cid with its name.
 */
package com.evvovo.responbean;

//分类列表

public class ShopclassListBean {
    
    public int cid	;
    public String cname;//分类名称
}
