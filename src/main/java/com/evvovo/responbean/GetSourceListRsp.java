package com.evvovo.responbean;

import java.io.Serializable;

/**源头列表
 */
public class GetSourceListRsp implements Serializable{
	/**
	 * Ids and times are strings here, so compare them as text.
	 */
	public String clueid; //新闻源id
	public String title; //新闻源标题
	public String listimg; //新闻源图片
	public String addtime; //上传时间
	public String cluetype; //事件类型 
	public String cluesource; //上传人

}
