/*
 * Passes the older screens' topic id to the special-topic screen as text under CONNECTID.
 */
package com.evvovo.activityNews;

import android.os.Bundle;

import com.evvovo.news.ProjectDetialActivity;

import org.androidannotations.annotations.EActivity;

/**
 * The older screens' name for a special topic (extra "projectid"): ProjectDetialActivity, which
 * takes the topic's id as CONNECTID.
 */
@EActivity
public class ActivityNewsProject extends ProjectDetialActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Accepts a numeric or a text id, e.g. 7 becomes "7"; it is set before super.onCreate
        // reads it.
        getIntent().putExtra(CONNECTID, String.valueOf(getIntent().getExtras().get("projectid")));
        super.onCreate(savedInstanceState);
    }
}
