/*
 * Detail of one question. Its text, classification, state and counts sit at top level, and
 * answerdata lists AnswerdataBean replies, each with its own id and time.
 */
package com.evvovo.responbean;

import java.util.List;

public class GetInstitutionsQuestiondetailRsp {
    public String title;
    public String realname;
    public String fieldname;
    public String classname;
    public String description;
    public String stateinfo;
    public String createtime;
    public int state;
    public int qid;
    public int commentnum;
    public List<AnswerdataBean> answerdata; //  问题  详情


    public static class AnswerdataBean {
        public int aid;
        public String xendomu; // 机构名
        public String notes; // 机构回复内容
        public String createtime; // 创建时间
    }
}
