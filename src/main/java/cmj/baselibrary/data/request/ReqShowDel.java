/*
 * Builds the show-and-user pair that ApiClient sends both to delete and to praise a show. Only the
 * method name differs between the two.
 */
package cmj.baselibrary.data.request;

import com.evvovo.requestbean.SetInteractListReq;

/**
 * A show and the user acting on it: the app's show-delete request, also sent to praise a show.
 */
public class ReqShowDel extends SetInteractListReq {

    public ReqShowDel(String showid, String userid) {
        this.showid = showid;
        this.userid = userid;
    }
}
