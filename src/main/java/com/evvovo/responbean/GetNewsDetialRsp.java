/*
 * Maps a news article detail onto an ORMLite table, so each annotated field becomes a column.
 * relatenews has no annotation and is not stored. getImageList extracts image sources from article
 * HTML through CaptureUtil.
 */
package com.evvovo.responbean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.evvovo.tools.CaptureUtil;

import java.util.List;

/**
 * 新闻详情
 */
@DatabaseTable
public class GetNewsDetialRsp {
	/**
	 * The database assigns this on insert. It is separate from the server's newsid.
	 */
	@DatabaseField(generatedId = true)
	public int id;
	@DatabaseField
	public String newsid;// 文章编号
	@DatabaseField
	public String bodys;// 文章内容
	@DatabaseField
	public String releasetime;// 发布时间
	@DatabaseField
	public String catename;// 栏目名字
	@DatabaseField
	public String title;// 文章标题
	@DatabaseField
	public String connectid; //对应的栏目编号
	@DatabaseField
	public String connecttitle;//对应的栏目名称
	@DatabaseField
	public int connecttype;//对应的栏目标识
	@DatabaseField
	public String author, editor, planer, copyright, url, notes, shareurl;
	@DatabaseField
	public String breviaryimges;// 扩展省略图片
	@DatabaseField
	public int isbigimgmodal;
	@DatabaseField
	public int showreadbtn;
	@DatabaseField
	public int commentnum;
	@DatabaseField
	public String newsorigin;
	@DatabaseField
	public int clicknum;
	@DatabaseField
	public int iscollection; //是否收藏
	@DatabaseField
	public int issupport;
	@DatabaseField
	public int supportnum;// 点赞数量
	@DatabaseField
	public String gift;
	@DatabaseField
	public int isread;
	@DatabaseField
	public int linktype; //打开文章类型(0,文章 1,外链接 (browser上下) 2 外链接（browser左右） 3表图 ，4 问卷调查)
	@DatabaseField
	public int setcomment;
	/** The article's reporter, whom readers may tip (0: none). */
	@DatabaseField
	public int reporterid;
	/**
	 * Both reporter strings share this one annotation and each becomes a column.
	 */
	@DatabaseField
	public String reportername, reporterhead;
	/**
	 * Not annotated, so it is lost when the row is reloaded from the database.
	 */
	public List<GetHeadLineDataRsp> relatenews;

	/**
	 * Same img-tag pattern as the other beans. It returns the string-array list from sourceToList
	 * without changing any field.
	 */
	public List<String[]> getImageList(String source) {
		CaptureUtil use = new CaptureUtil();
		String regEx = "<img.*?src=\"&need;\".*?>"; // 匹配开始到结束
		List<String[]> list = use.sourceToList(source, regEx);
		return list;
	}
}
