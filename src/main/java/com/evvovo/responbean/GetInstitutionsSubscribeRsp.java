package com.evvovo.responbean;

import java.util.List;

/**
 * Title: 订阅列表
 */
public class GetInstitutionsSubscribeRsp {
    public int agid;
    public String icon;
    public String name;
    public int ordernum; // 订阅数量
    /**
     * An unset list stays null, which is not the same as an empty list.
     */
    public List<MessagesinfoBean> messagesinfo; // 订阅详情,  如果为空，就是  暂无消息 的显示

    public static class MessagesinfoBean {
        public String indeximg;
        public String times; // 最近发布时间
        public String title; // 订阅详情内容标题
        public int infoid; // 订阅详情内容详情id编号
    }
}
