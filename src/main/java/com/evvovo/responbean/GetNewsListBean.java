package com.evvovo.responbean;

import java.io.Serializable;

/**
 * A news row of the older screens' lists (news.content.getlist): the same fields as a headline.
 */
public class GetNewsListBean extends GetHeadLineDataRsp implements Serializable {
}
