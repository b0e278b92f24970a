/*
 * Adds setters for the ad and user ids to the ad-read request. ApiClient.readAdGold sends it under
 * the method given by its myAddr().
 */
package cmj.baselibrary.data.request;

import com.evvovo.requestbean.SetAdreadAddReq;

/**
 * Records that the user read an ad, for its gold reward: the app's ad-read request.
 */
public class ReqReadAdAddGold extends SetAdreadAddReq {

    public void setAdid(Object adid) {
        this.adid = adid;
    }

    public void setUserid(Object userid) {
        this.userid = userid;
    }
}
