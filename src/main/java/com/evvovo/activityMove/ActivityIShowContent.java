/*
 * Adapts a 互动 feed row into the show row the show detail screen expects. Before the parent starts,
 * it copies the feed row's fields into a new GetShowListRsp and puts it in the intent.
 */
package com.evvovo.activityMove;

import android.os.Bundle;

import com.evvovo.responbean.GetInteractListBean;
import com.evvovo.responbean.GetShowListRsp;
import com.evvovo.square.ShowDetailActivity;

import org.androidannotations.annotations.EActivity;

import java.util.ArrayList;

/**
 * A show with its comments, under the name the 互动 feed starts (ActivityIShowContent_, extra
 * "getInteractListBean"): the same screen as ShowDetailActivity, handed the feed's row as the
 * show list's row ("GetInteractListRsp") that that screen reads.
 */
@EActivity
public class ActivityIShowContent extends ShowDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        GetInteractListBean bean = (GetInteractListBean) getIntent().getSerializableExtra("getInteractListBean");
        // The conversion is skipped when there is no feed row or when the caller already passed a
        // show row, so a show row passed directly always takes precedence.
        if (bean != null && !getIntent().hasExtra("GetInteractListRsp")) {
            GetShowListRsp show = new GetShowListRsp();
            // Numeric ids become text, e.g. sourceid 42 gives showid "42"; the feed row's sourceid
            // serves as the show's id.
            show.showid = String.valueOf(bean.sourceid);
            show.userid = String.valueOf(bean.userid);
            show.headimg = bean.portrait;
            show.locke = bean.username;
            show.title = bean.title;
            show.notes = bean.details;
            show.addtime = bean.addtime;
            show.commentnum = bean.Commentcount;
            show.praisenum = bean.Praisecount;
            show.sharecount = bean.Sharecount;
            show.isparised = bean.isparised;
            // A missing image list becomes an empty one, so the detail screen always receives a
            // list.
            show.imgs = bean.image != null ? bean.image : new ArrayList<String>();
            getIntent().putExtra("GetInteractListRsp", show);
        }
        super.onCreate(savedInstanceState);
    }
}
