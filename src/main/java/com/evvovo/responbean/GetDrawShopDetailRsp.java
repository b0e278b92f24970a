package com.evvovo.responbean;

public class GetDrawShopDetailRsp {
    /**
     * Zero means approved here, the reverse of the 1-for-yes flags elsewhere.
     */
    public int IsCheck;// 0通过；1未通过
    public int Id;
    public String indexImg;// 商铺封面图
    public String name;// 商铺名字
    public String bewrite;// 商铺描述
    public String tel;// 电话
    public String address;// 商铺地址
    public String worktime;// 工作时间


}
