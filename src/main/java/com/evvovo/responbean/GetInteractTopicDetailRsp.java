/*
 * Holds one topic's detail as a serializable record: id, title, text, images string, time,
 * discussion count and author.
 */
package com.evvovo.responbean;

import java.io.Serializable;

/**
 * 话题指议内容
 */
public class GetInteractTopicDetailRsp   implements Serializable {
	
	public int topicid;
	public String title;
	public String details;
	public String images;
	public String addtime;
	public int discusscount;
	public String username;
}
