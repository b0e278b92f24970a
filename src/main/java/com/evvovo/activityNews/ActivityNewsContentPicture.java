/*
 * Copies the caller's picture URL into the key that the full-screen image viewer reads.
 */
package com.evvovo.activityNews;

import android.os.Bundle;

import com.evvovo.news.NewsWebImageActivity;

import org.androidannotations.annotations.EActivity;

/**
 * The older screens' name for a picture of a web page shown full screen (extras "pictureUrl",
 * "objImgUrl"): NewsWebImageActivity, which takes the picture as IMGURL.
 */
@EActivity
public class ActivityNewsContentPicture extends NewsWebImageActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Done before super.onCreate. "objImgUrl" is not read here, and a missing "pictureUrl"
        // puts null under IMGURL.
        getIntent().putExtra(IMGURL, getIntent().getStringExtra("pictureUrl"));
        super.onCreate(savedInstanceState);
    }
}
