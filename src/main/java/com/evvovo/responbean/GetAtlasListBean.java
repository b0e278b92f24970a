package com.evvovo.responbean;

import java.io.Serializable;

/**
 * A photo set of the older screens' lists (news.atlas.getlist): the same fields as GetAtlasListRsp.
 */
public class GetAtlasListBean extends GetAtlasListRsp implements Serializable {
}
