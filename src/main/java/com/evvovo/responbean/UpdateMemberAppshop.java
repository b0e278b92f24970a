package com.evvovo.responbean;

//用户开店
public class UpdateMemberAppshop {
/**
 * bscirlceid and bscirlcename describe the same business circle, one as an id and one as a display
 * name.
 */
public int bscirlceid;//所属商圈
public String shopname;//公司名称
public int merchantid;//UNID
public String bscirlcename;//所属商圈
public String shopaddress;//公司地址
public String worktime;//工作时间
public String headimg;//商家头像
public String classname;//经营类型名称（用以客户端显示）
public int classid;//经营类型id（用以向服务器提交修改信息）
public String shopadminname;//联系人姓名
public String shopadmintel;//申请人手机号码
public String shoptel;//固话
}
