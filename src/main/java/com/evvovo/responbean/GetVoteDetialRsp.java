/*
 * Serializable vote detail, with page and share addresses, theme and deadline, plus a helper that
 * pulls image tags out of HTML.
 */
package com.evvovo.responbean;

import com.evvovo.tools.CaptureUtil;

import java.io.Serializable;
import java.util.List;

/**投票详情
 */
public class GetVoteDetialRsp implements Serializable{

	private static final long serialVersionUID = 1L;
	public String url; //	  	string	网页地址
	public String institute; //	  	  	机构
	public String votename; //	  	string	主题名称
	public String votedate; //	  	string	投票截止日期
	public String shareurl; //	  	string	分享地址

	public String organisers; //	  	string	举办方信息 

	/**
	 * Uses a new CaptureUtil on each call and returns whatever sourceToList yields for the img-tag
	 * pattern; no bean field is read.
	 */
	public List<String[]> getImageList(String htmlstr_) {

		CaptureUtil mCaptureUtil = new CaptureUtil();
		// 图片列表数组
		List<String[]> mImageList = mCaptureUtil.sourceToList(htmlstr_, "<img.*?src=\"&need;\".*?>");
		return mImageList;
	}
}
