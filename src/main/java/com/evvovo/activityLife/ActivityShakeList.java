package com.evvovo.activityLife;

import com.evvovo.square.ShakeListActivity;

import org.androidannotations.annotations.EActivity;

/**
 * The draw list under the name the older screens start (ActivityShakeList_): the same screen as
 * ShakeListActivity.
 */
@EActivity
public class ActivityShakeList extends ShakeListActivity {
}
