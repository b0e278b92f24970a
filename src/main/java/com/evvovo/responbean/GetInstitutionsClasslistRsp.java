/*
 * Category option with an id, a name and a boolean isCheck that starts false.
 */
package com.evvovo.responbean;

/**
 * Title: 编辑分类
 */
public class GetInstitutionsClasslistRsp {
    public int cid;
    public String classname; // 问题分类的名字
    public boolean isCheck;
}
