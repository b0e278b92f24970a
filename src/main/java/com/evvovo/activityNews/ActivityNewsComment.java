/*
 * Makes the news id extra text before the comment list reads it.
 */
package com.evvovo.activityNews;

import android.os.Bundle;

import com.evvovo.BaseConstant;
import com.evvovo.news.DiscussActivity;

import org.androidannotations.annotations.EActivity;

/**
 * The older screens' name for an article's comment list (extras "newsid", "newstitle"):
 * DiscussActivity, which reads the id as text.
 */
@EActivity
public class ActivityNewsComment extends DiscussActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent().hasExtra(BaseConstant.NEWS_ID)) {
            // Whatever type the caller put is turned into text, e.g. the number 12 becomes "12";
            // an absent id stays absent.
            getIntent().putExtra(BaseConstant.NEWS_ID, String.valueOf(getIntent().getExtras().get(BaseConstant.NEWS_ID)));
        }
        super.onCreate(savedInstanceState);
    }
}
