package com.evvovo.responbean;

import java.io.Serializable;

/**
 * Serializable without a fixed version id, so field changes break copies serialized earlier.
 */
public class GetNewsListRsp  implements Serializable {
	public String newsid;//文章编号
	public String veer; //浏览数量  展示字符串
	public String connectid; // 链接编号   (Url为空时)
	public int clicknum; //浏览数量   比较用整数
	public String breviaryimges; //缩略图
	public String title;//标题
	public String releasetime;
	public int isbigimgmodal;//是否头图 展示类型 (1 主图展示（居上），0常规展示)
	public int linktype;//是否有外链接（0，内链，1，外链）
	public String connecturl;//外链URL
	public int categoryid;//栏目编号
	public String articletype;//1 导航版块,2 文章, 3栏目导航   %F%图表%X%活动 %T%投票%X%问卷调查
}
