/*
 * Exposes the ad row's id, url, head flag and in-app link through getters, so the cmj screens can
 * choose between the link and the url.
 */
package cmj.baselibrary.data.result;

import com.evvovo.responbean.GetAdListRsp;

/**
 * An ad as the cmj module reads it: the app's ad row, plus the in-app link it may open.
 */
public class GetAdListResult extends GetAdListRsp {
    /** An in-app link (xyrb://...) that the ad opens instead of its url. */
    public String schemepath;

    public int getPid() {
        return pid;
    }

    public String getUrl() {
        return url;
    }

    public String getSchemepath() {
        return schemepath;
    }

    public int getIsshowhead() {
        return isshowhead;
    }
}
