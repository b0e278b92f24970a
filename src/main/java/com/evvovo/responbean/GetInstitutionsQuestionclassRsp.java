/*
 * Serializable question category that pairs a numeric cid with classname.
 */
package com.evvovo.responbean;

import java.io.Serializable;

public class GetInstitutionsQuestionclassRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    public int cid;//   分类id
    public String classname; // 问题分类名字
}
