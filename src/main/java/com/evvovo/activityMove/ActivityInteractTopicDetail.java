/*
 * Maps the feed's "id" extra onto the topic id key that the topic screen reads.
 */
package com.evvovo.activityMove;

import android.os.Bundle;

import com.evvovo.BaseConstant;
import com.evvovo.square.ShowTopPicDetailActivity;

import org.androidannotations.annotations.EActivity;

/**
 * A topic and its shows, under the name the 互动 feed starts (ActivityInteractTopicDetail_, extra
 * "id"): the same screen as ShowTopPicDetailActivity.
 */
@EActivity
public class ActivityInteractTopicDetail extends ShowTopPicDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // An existing topic id is kept; otherwise "id" is copied, with -1 when it is absent.
        if (!getIntent().hasExtra(BaseConstant.SHOW_ID)) {
            getIntent().putExtra(BaseConstant.SHOW_ID, getIntent().getIntExtra("id", -1));
        }
        super.onCreate(savedInstanceState);
    }
}
