/*
 * Holds one topic-list row as a serializable record: id, title and images.
 */
package com.evvovo.responbean;

import java.io.Serializable;

/**
 * 话题指议
 */
public class GetInteractTopiclistRsp  implements Serializable {
	public int topicid;
	public String title;
	public String images;
}
