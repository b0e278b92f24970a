/*
 * Holds one interaction feed entry as a serializable record: ids, author, text, image list, topic
 * list and counters. getImageList pulls image sources out of HTML through CaptureUtil.
 */
package com.evvovo.responbean;

import com.evvovo.tools.CaptureUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetInteractListBean implements Serializable {
	/**
	 * 互动内容
	 */
	private static final long serialVersionUID = 1L;
	public  int userid;
	public  int sourceid;
	public  int sourcetype;
	/**
	 * columnname is an int, while the separate columname field holds the column text.
	 */
	public  int columnname;
	public  String datetime;
	public String columname;
	public ArrayList<String> image;
	public ArrayList<topic> topics;
	public String portrait;
	public String username;
	public String details;
	public String title;
	public String addtime;
	public int Commentcount;
	public int Praisecount;
	public int Sharecount;
	public int isparised;
	/**
	 * Builds a CaptureUtil and passes it the source with an img-tag pattern whose &need; marker
	 * sits inside the src value. The list of string arrays comes straight from sourceToList, and
	 * no field is changed.
	 */
	public List<String[]> getImageList(String source) {
		CaptureUtil use = new CaptureUtil();
		String regEx = "<img.*?src=\"&need;\".*?>"; // 匹配开始到结束
		List<String[]> list = use.sourceToList(source, regEx);
		return list;
	}
	/**
	 * A non-static inner class, so each topic instance needs an enclosing GetInteractListBean to
	 * be created.
	 */
	public class topic  implements Serializable {
		private static final long serialVersionUID = 1L;
		public String topicid;
		public String topicname;
		
	}
}
