/*
 * Serializable advertisement entry. The fixed serialVersionUID keeps previously serialized entries
 * readable after fields are added.
 */
package com.evvovo.responbean;

import java.io.Serializable;

public class GetAdListRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    public String url;
    public int pid;
    public String pname;
    public int adshowstyle; // 0正常，1静默后台
    public int isshowhead;// 0正常，1是在头部位置显示
    public String imgurl;// 图片的路径
    public String body;// 需要的话传递的数据
}
