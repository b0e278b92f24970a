package com.evvovo.responbean;

import java.util.List;

/**秀我详情对象
 */
public class GetShowDetailsRsp {
	public String showid; //秀我id  string 
	/**
	 * Kept as a string, so topic 7 arrives as "7", while TopicsBean.id holds the same value as an
	 * int.
	 */
	public String topicid; //话题id【7表示其他话题】
	public String addtime;//发布时间
	public String userid; //userid 用户id
	public int praisenum;//点赞数 
	public int commentnum; //评论数
	public String headimg; //头像 
	public List<TopicsBean> topics; //话题列表【7表示其他话题】 
	public List<String> imgs; //图片列表 
	public String notes; //介绍  string 
	public static class TopicsBean {
		public int id; //id 话题列表【7表示其他话题】 
		public String title;//话题名称
	}
	public String locke;//防静电 : 1：加密 0：不加密 
}
