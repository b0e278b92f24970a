/*
 * Holds one survey row as public fields; themeid is the value that opens the survey page.
 */
package com.evvovo.responbean;

import java.io.Serializable;

/**
 * A survey in the 调查 list: its theme id (the survey page's key), name and dates.
 */
public class GetSurveyListBean implements Serializable {
    public int themeid;
    public String themename;
    public String themedate;
}
