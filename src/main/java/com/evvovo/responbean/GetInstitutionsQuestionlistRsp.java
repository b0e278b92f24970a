package com.evvovo.responbean;

/**
 * Title: 问政列表
 */
public class GetInstitutionsQuestionlistRsp {
    public int qid; // 该详情编号
    public String classname; // 分类名字
    public String title; // 布题标题
    public String fieldname; // 领域名字
    public String stateinfo; // 上面  1提问中可以删除  2 审核中删除   3   1 2 操作不了
    public String createtime; // 发布时间
    /**
     * The numeric state is kept separately from the stateinfo text above.
     */
    public int state;
}
