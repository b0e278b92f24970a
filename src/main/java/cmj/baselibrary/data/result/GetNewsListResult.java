/*
 * Adds two fields the news reply may carry to the news row, plus holder classes for the items of a
 * horizontal strip.
 */
package cmj.baselibrary.data.result;

import com.evvovo.responbean.GetNewsListRsp;

/**
 * A news item as the cmj module reads it: the app's news row, plus the WeChat mini program it may
 * open and whether it comes from the cloud library.
 */
public class GetNewsListResult extends GetNewsListRsp {
    /** The mini program's original id; one longer than 2 characters is opened instead of the news. */
    public String wx_mini_id;
    public int isyun;

    /** A special topic shown in a horizontal strip. */
    public static class SpecailBean {
        /**
         * Only the list picture is mapped; other fields of the topic in the reply are dropped.
         */
        public String listimg;
    }

    /** A short video shown in a horizontal strip. */
    public static class VideoBean {
        public String title;
        public String mainimg;
    }
}
