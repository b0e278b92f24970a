package com.evvovo.responbean;

//添加机构课程预约
public class SetInstitutionsMemberorderBean {
public int state;// 	int	状态 0：减应扣购物卷失败 1：成功
public String msg;// String	通知消息默认请见示例
/**
 * userid is a String here, while the sibling beans use int.
 */
public String userid;
public int recode;//	State为1时才返回  供数据统计的编号
}
