/*
 * Holds one personal-center list entry: id, icon, jump URL, subtitle and title.
 */
package com.evvovo.responbean;

/**
 * 个人中心列表
 *
 */
public class GetMobileGclistRsp {
    public int gcid;
    public String icon;
    public String jumpurl;
    public String subtitle;
    public String title;
}
