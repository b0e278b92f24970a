/*
 * Serializable detail of a draw, nesting lists of AwardlistBean prizes and ShopdetailBean shops.
 * Both nested classes are Serializable as well, which Java serialization needs because it writes
 * the lists' elements along with the outer object.
 */
package com.evvovo.responbean;

import java.io.Serializable;
import java.util.List;

public class GetDrawDetailRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    public String drawid;// 抽奖活动ID
    public int state;// 抽奖活动状态，1抽奖进行中,2抽奖过期,3抽奖活动关闭
    public String title;// 标题
    public String begintime;// 开始时间
    public String endtime;// 结束时间
    public int usecount;// 可抽奖次数
    public int totalcount;// 总抽奖次数
    public List<String> detailimg;//图集列表
    public String introduce; // 抽奖活动详情，这个提到列表中
    public int openwinners; // 1公开，其他

    public List<AwardlistBean> awardlist; // 奖项列表获取
    public List<ShopdetailBean> shopdetail; // 商铺详情
    public int MerchantID; // 商户ID


    /**
     * Here the level key is grade and the name key is camel-case awardName, unlike the garde and
     * awardname keys in GetDrawAwarddetailRsp.
     */
    public static class AwardlistBean implements Serializable {
        public int grade;// 奖项等级，数字1,2,3,4,5等:
        public String awardName;// 名称;
        public int surplus;// 是否还有剩余奖品，0：还有剩余奖品，1：没有剩余奖品
    }

    public static class ShopdetailBean implements Serializable {

        public String name;// 商铺名字
        public String logo;// 商铺logo
        public String bewrite;// 商铺描述
        public String tel;// 商铺电话
        public String address;// 商铺地址
        public String worktime;// 工作时间
    }


}
