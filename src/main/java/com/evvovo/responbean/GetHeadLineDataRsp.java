/*
 * Serializable news list item. linktype, connectid and connecturl come with each entry; counts are
 * ints, while times and image fields are strings.
 */
package com.evvovo.responbean;

import java.io.Serializable;

public class GetHeadLineDataRsp implements Serializable {
    public int categoryid;
    public int isbigimgmodal;
    public String articletype;
    public String newsid;
    public String title;
    public int linktype;
    public String connectid;
    public String veer;
    public String breviaryimges;
    public int clicknum;
    public String releasetime;
    public String connecturl;// 列表需要跳转的字段

}
