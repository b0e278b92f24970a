/*
 * Serializable column entry that links a mobile column to shop category, category and forum ids.
 * It carries up to four numbered position name and icon pairs, plus a navigation logo.
 */
package com.evvovo.responbean;

import java.io.Serializable;

public class NextcolumnListBean implements Serializable{
	private static final long serialVersionUID = 1L;
	public int mobilecolumnid;
    public int shopcategoryid;
    public String bbscolumnname;
    public String mobilecolumnname;
    public String mobilecolumnimage;
    public String bbsid;
    public int categoryid;
    public String bbscolumnurl;
    public String positionname;
    public String positionicon;
    
    public String positionname2;
    public String positionicon2;
    
    public String positionname3;
    public String positionicon3;
    
    public String positionname4;
    public String positionicon4;
    
    // [String] 用于发帖板块下频道筛选列表中频道导航logo
    public String navlogo;
    
    public int isdefault;
}
