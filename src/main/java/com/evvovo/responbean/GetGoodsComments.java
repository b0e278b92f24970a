package com.evvovo.responbean;

public class GetGoodsComments {
    public String headimg; // 头像
    public String releasedtime;//  时间
    public String realname; //  评论者姓名
    public int fen;// 评分
    public String content;// 内容
    /**
     * Splitting an empty string on commas yields one empty element, not zero elements.
     */
    public String commentimgs;// 图片，用逗号隔开
}
