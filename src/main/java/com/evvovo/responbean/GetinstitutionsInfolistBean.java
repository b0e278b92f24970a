/*
 * One institution news entry: id, title, index image, release time, institution name.
 */
package com.evvovo.responbean;

//机构资讯列表
public class GetinstitutionsInfolistBean {
    public int infoid;
    public String title;
    public String indeximg;
    public String releasetime;
    public String institutionname;
}
