/*
 * Holds one live-activity post as a serializable record: ids, head image, time, text and images.
 */
package com.evvovo.responbean;

import java.io.Serializable;
import java.util.List;

/**
 * 现场活动
 */

public class GetLiveActivityListRsp implements Serializable {

    public String speakid;
    public String headimg;
    public String locke;
    public String userid;
    public String speaktime;
    public String speakcontent;
    /**
     * Typed List<?>, so callers must cast each element before use.
     */
    public List<?> imgs;

}
