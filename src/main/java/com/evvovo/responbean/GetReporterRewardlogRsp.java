package com.evvovo.responbean;

/**记者奖励列表明细
 */
public class GetReporterRewardlogRsp {

	public String  ordersid; //	订单编号
	public String  username; //	版权出售人/发表人
	public String  userportrait; //	用户头像
	public double  reward; //	版权发布分成
	public String  reportername; //	出售记者的名称
	public String  reporterportrait; //	出售记者的头像
	public String  createtime; //	显示日期（参照web实际显示）
	/**
	 * The fields marked 删除字段 may be absent, leaving 0 or null.
	 */
	public int  userid; //	删除字段
	public int reporterid; //	删除字段
	public int newsid; //	删除字段
	public String  newsname; //	删除字段

}
