package com.evvovo.responbean;

import java.io.Serializable;

/**系统推送列表*/
public class GetPushListBean implements Serializable{
	public String addtime; //发送时间
	public int pid; //推送信息编号
	public String sendcontent; // 推送信息内容
	/**
	 * With type 1 there is no link target, so connid carries no destination.
	 */
	public int connecttype; // 跳转的连接类型  1：无 2：新闻 3：用户分享4：推送活动（问卷调查，投票，报名，签到，）
	public String connid; // 跳转的连接id
	public String showimg; // 图片地址（为空则不显示图片）

}
