package com.evvovo.activityNews;

import com.evvovo.news.NewsDetailsActivity;

import org.androidannotations.annotations.EActivity;

/**
 * The older screens' name for the news article screen (extra "newsid"): NewsDetailsActivity.
 */
@EActivity
public class ActivityNewsContent extends NewsDetailsActivity {
}
