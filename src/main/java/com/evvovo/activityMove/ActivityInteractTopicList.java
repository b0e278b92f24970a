package com.evvovo.activityMove;

import com.evvovo.square.ShowHotActivity;

import org.androidannotations.annotations.EActivity;

/**
 * All topics, under the name the 互动 feed starts (ActivityInteractTopicList_): the same screen as
 * ShowHotActivity.
 */
@EActivity
public class ActivityInteractTopicList extends ShowHotActivity {
}
