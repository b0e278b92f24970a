package com.evvovo.responbean;

import com.evvovo.tools.CaptureUtil;

import java.io.Serializable;
import java.util.List;

/**源头详情
 */
public class GetSourceDetailsBean implements Serializable{
	private static final long serialVersionUID = 1L;
	public String cluesource; //上报者
	public String title; //源头标题
	public String bodys; //源头内容
	/**
	 * A single string, not a list, unlike GetShowDetailsRsp.imgs.
	 */
	public String imgs; //源头内容中的图片
	public String addtime; //发表时间
	public String cluetype; //类型
	public int commentnum; //评论数量
	public List<GetSourceFellowsBean> followreport; // 上报记者集合

	public String details; //源头内容
	public Object sourceid;
	public int plnum; //评论数量

	/**
	 * The <img ... src=...> tags of source, as CaptureUtil.sourceToList gives them.
	 */
	public List<String[]> getImageList(String source) {
		CaptureUtil use = new CaptureUtil();
		return use.sourceToList(source, "<img.*?src=\"&need;\".*?>");
	}
}
