package com.evvovo.activityMove;

import android.os.Bundle;

import com.evvovo.BaseConstant;
import com.evvovo.responbean.GetInteractListBean;
import com.evvovo.square.ShowDetailActivity;

import org.androidannotations.annotations.EActivity;

/**
 * A show with its comments, under the name the 互动 feed starts (ActivityIShowContent_, extra
 * "getInteractListBean"): the same screen as ShowDetailActivity, opened by the show's id.
 */
@EActivity
public class ActivityIShowContent extends ShowDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        GetInteractListBean bean = (GetInteractListBean) getIntent().getSerializableExtra("getInteractListBean");
        if (bean != null && !getIntent().hasExtra(BaseConstant.NEWS_ID)) {
            getIntent().putExtra(BaseConstant.NEWS_ID, String.valueOf(bean.sourceid));
        }
        super.onCreate(savedInstanceState);
    }
}
