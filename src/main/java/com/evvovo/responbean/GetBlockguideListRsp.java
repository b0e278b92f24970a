/*
 * Serializable entry with an id, a title and a summary. The fixed serialVersionUID keeps
 * serialized copies compatible.
 */
package com.evvovo.responbean;

import java.io.Serializable;

/**
 * Title: 领导信箱
 */
public class GetBlockguideListRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    public String guideid;
    public String guidetitle; // 内容标题
    public String guidecontent;// 简介
}
