package com.evvovo.requestbean;

/**
 * Plain holder for a shop application. userid must not be empty, per its own comment, but nothing
 * here enforces that.
 */
public class BeanMemberAppshop {

    /** 用户ID不能为空  */
    public Object userid;
    /** 店铺名称  */
    public Object shopname;
    /** 店铺管理员姓名  */
    public Object shopadminname;
    /** 店铺管理员电话  */
    public Object shopadmintel;
    /** 店铺联系方式  */
    public Object shoptel;
    /** 店铺地址  */
    public Object shopaddress;
    /** 店铺图标  */
    public Object headimg;
    /** 所属商圈  */
    public Object bscirlceid;
    /** 主营分类   */
    public Object classid;
    /** 营业时间 */
    public Object worktime;



}
