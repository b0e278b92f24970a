/*
 * Wraps a list of nested OnlineBean rows. Both classes are Serializable, so the whole list can
 * travel in one Intent extra when the List itself is a serializable type such as ArrayList.
 */
package com.evvovo.responbean;

import java.io.Serializable;
import java.util.List;

/**
 * The live events of a list reply (its data is parsed into liveOnlineBeans).
 */
public class GetLiveOnlineBean implements Serializable {
    public List<OnlineBean> liveOnlineBeans;

    /** One live event. */
    public static class OnlineBean implements Serializable {
        public int LiveID;
        public String LiveName;
        public String LiveModel;
        public int LiveState;
        public String LiveStartTime;
        public String LiveClassname;
        public String LiveOnlinePeople;
        public String liveimage;
        public String HeadImage;
        public String MGNickName;
    }
}
