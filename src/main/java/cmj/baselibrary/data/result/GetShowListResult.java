/*
 * Exposes the show row's ids, picture list and praise state through getters. Setters for the
 * praise fields let a row be changed in place and redrawn with ShowAdapter.updateItem.
 */
package cmj.baselibrary.data.result;

import com.evvovo.responbean.GetShowListRsp;

import java.util.List;

/**
 * A show (square.show.list row) as the cmj module reads it: the app's show row.
 */
public class GetShowListResult extends GetShowListRsp {

    public String getShowid() {
        return showid;
    }

    public String getUserid() {
        return userid;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public int getIsparised() {
        return isparised;
    }

    public void setIsparised(int isparised) {
        this.isparised = isparised;
    }

    public int getPraisenum() {
        return praisenum;
    }

    public void setPraisenum(int praisenum) {
        this.praisenum = praisenum;
    }
}
