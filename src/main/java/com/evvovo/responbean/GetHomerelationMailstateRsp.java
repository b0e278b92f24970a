/*
 * Serializable record whose homeid and four string fields mirror GetHomerelationCheckRsp. The
 * fixed serialVersionUID keeps stored copies readable.
 */
package com.evvovo.responbean;

import java.io.Serializable;

/**
 * Title: 家园人员查询
 */
public class GetHomerelationMailstateRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    public int homeid;
    public String relativerole; // 推荐人的角色
    public String masterheadimg; // 推荐人的头像
    public String masterphone; // 推荐人的手机号
    public String addtime; //  加入时间，现在先不显示
}
