package com.evvovo.activityNews;

import com.evvovo.news.NewsDetailsActivity;

import org.androidannotations.annotations.EActivity;

/**
 * The older screens' name for a video article (extra "newsid"); video articles open in the news
 * article screen, as the video list's rows do.
 */
@EActivity
public class ActivityNewsVideo extends NewsDetailsActivity {
}
