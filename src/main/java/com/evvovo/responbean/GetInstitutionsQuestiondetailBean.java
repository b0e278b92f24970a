/*
 * answerdata is a list of Object, so the shape of each answer is left to whoever reads it. The
 * other fields are display strings and an int comment count.
 */
package com.evvovo.responbean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Detail of a question put to an institution, with its answers.
 */
public class GetInstitutionsQuestiondetailBean implements Serializable {
    public String title;
    public String description;
    public String realname;
    public String releasetime;
    public String filedname;
    public String questionclassname;
    public String stateinfo;
    public int commentnum;
    public ArrayList<Object> answerdata;
}
