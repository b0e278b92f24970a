/*
 * Serializable list item for one image set, with its time kept as the server's string.
 */
package com.evvovo.responbean;

import java.io.Serializable;

public class GetAtlasListRsp implements Serializable {
    public String atlasid;   //图集ID
    public String title;  //标题
    public String listimg;  //列表图片
    public String notes; //图集描述信息
    public String createtime; //时间
}
