/*
 * Turns the photo set's id into text under the same key before the parent screen reads it.
 */
package com.evvovo.activityNews;

import android.os.Bundle;

import com.evvovo.BaseConstant;
import com.evvovo.news.NewsPictureDetailsActivity;

import org.androidannotations.annotations.EActivity;

/**
 * The older screens' name for the photo-set screen (extra "newsid"): NewsPictureDetailsActivity,
 * which reads the id as text while these callers pass a number.
 */
@EActivity
public class ActivityNewsPicture extends NewsPictureDetailsActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Unlike the comment screen, this conversion always runs; an id put into the extras as
        // null becomes the text "null".
        getIntent().putExtra(BaseConstant.NEWS_ID, String.valueOf(getIntent().getExtras().get(BaseConstant.NEWS_ID)));
        super.onCreate(savedInstanceState);
    }
}
