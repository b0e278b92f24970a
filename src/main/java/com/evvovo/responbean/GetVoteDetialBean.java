/*
 * Serializable vote details (name, date, share and page urls, organisers, institute), plus a
 * helper that runs an img-tag pattern with an &need; marker in the src position through
 * CaptureUtil over the given HTML.
 */
package com.evvovo.responbean;

import com.evvovo.tools.CaptureUtil;

import java.io.Serializable;
import java.util.List;

public class GetVoteDetialBean implements Serializable{
	private static final long serialVersionUID = 1L;
	public String votename;
    public String votedate;
    public String shareurl;
    public String url;
    public String organisers;
    public String institute;
    public List<String[]> getImageList(String source) {
        CaptureUtil cu = new CaptureUtil();
        String regex = "<img.*?src=\"&need;\".*?>";
        return cu.sourceToList(source,regex);
    }
}
