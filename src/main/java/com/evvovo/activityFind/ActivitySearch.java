package com.evvovo.activityFind;

import com.evvovo.mine.SearchActivity;

import org.androidannotations.annotations.EActivity;

/**
 * Search under the name the older screens start it by (ActivitySearch_ with "data"); it is the
 * news search SearchActivity.
 */
@EActivity
public class ActivitySearch extends SearchActivity {
}
