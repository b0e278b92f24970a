package com.evvovo.responbean;

import java.io.Serializable;

/**
 * 图象新闻
 */
public class GetNewsPictureRsp  implements Serializable {
	public String newsid;
	public String veer;
	/**
	 * releaseTime is camel-cased here, unlike releasetime in GetNewsListRsp.
	 */
	public String releaseTime;
	public String connectid;
	public String breviaryimges;
	public String title;
	public int linktype;//是否有外链接（0，内链，1，外链）
	public String connecturl;//外链URL
	public String articletype;//1 导航版块,2 文章, 3栏目导航 %F%图表%X%活动 %T%投票%X%问卷调查
}
