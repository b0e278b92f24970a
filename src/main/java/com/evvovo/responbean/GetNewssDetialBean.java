/*
 * Holds an article's detail as the server sends it, and pulls the image tags out of an HTML body.
 */
package com.evvovo.responbean;

import com.evvovo.tools.CaptureUtil;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of an article (used for activities): its text, source and counts.
 */
public class GetNewssDetialBean implements Serializable {
    public String cellphonetlilte;
    public String bodys;
    public String notes;
    public String newsorigin;
    public String updatetime;
    public String applyorsurvey;
    public String url;
    public int plnum;

    /**
     * The <img ... src=...> tags of source, as CaptureUtil.sourceToList gives them.
     */
    public List<String[]> getImageList(String source) {
        CaptureUtil use = new CaptureUtil();
        // A new CaptureUtil is made on each call, so nothing is kept between calls; a body without
        // img tags gives whatever sourceToList returns for no match.
        return use.sourceToList(source, "<img.*?src=\"&need;\".*?>");
    }
}
