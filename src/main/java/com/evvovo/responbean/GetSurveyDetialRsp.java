package com.evvovo.responbean;

import java.io.Serializable;

/**问卷单详情
 */
public class GetSurveyDetialRsp implements Serializable{

	private static final long serialVersionUID = 1L;
	public String  url; //	  	string	网页地址
	public String  institute; //	  	string	机构 
	public String  themename; //	  	string	主题名称
	public String  themedate; //	  	string	日期
	/**
	 * commentcount is a string, so parse it before arithmetic such as incrementing.
	 */
	public String  commentcount; //	  	string	评论计数

}
