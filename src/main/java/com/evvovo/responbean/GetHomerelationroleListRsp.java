/*
 * Serializable role option: a numeric roleid and the rolename shown for it.
 */
package com.evvovo.responbean;

import java.io.Serializable;

/**
 * Title: 家园人员角色列表
 */
public class GetHomerelationroleListRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    public int roleid;
    public String rolename;
}
