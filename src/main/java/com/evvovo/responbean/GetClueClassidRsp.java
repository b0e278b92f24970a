/*
 * Serializable tag entry that pairs a string id cid with its display name.
 */
package com.evvovo.responbean;

import java.io.Serializable;

/**
 * Title:获取爆料的 标签列表
 */
public class GetClueClassidRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    public String cid;
    public String name;// 标签名字
}
