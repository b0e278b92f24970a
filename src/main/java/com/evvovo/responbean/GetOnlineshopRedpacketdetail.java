package com.evvovo.responbean;

/**
 * 红包活动详情
 * 
 */
public class GetOnlineshopRedpacketdetail
{

	/** int 红包活动id **/
	public int rpid;
	public String backgroupimg; // 背景图
	public String rpname; // String 红包活动名称
	public int allownumber; // 允许领取红包数量
	public int residue; // 当期再领取多少个红包
	public int state; // 红包状态 1：还可以领取 2：剩余红包个数不足 3：领取个数超限(提示跳首页) 4：没到时间 5：已结束(提示跳首页)
	// 6：领取红包成功
	public int opentabulation; // 开启客户列表 1：打开 0:关闭
	public String starttime; // 开始时间
	public String endtime; // 结束时间
	public String introduce; // 活动规则
	/**
	 * This is the server's current time, available for comparing against starttime and endtime
	 * instead of the device clock.
	 */
	public String nowtime; // 现在系统时间

}
