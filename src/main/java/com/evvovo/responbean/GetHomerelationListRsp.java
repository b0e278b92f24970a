/*
 * Serializable member entry with user id, account, avatar and role name, plus an int ustate.
 */
package com.evvovo.responbean;

import java.io.Serializable;

public class GetHomerelationListRsp implements Serializable {
    public String userid;
    public String account;// 账号
    public String headimg;// 头像
    public String rolename; // 角色名字：爸爸，妈妈，姐姐
    public int ustate; // 0为验证通过，1为待验证
}
