/*
 * Turns the merchant page's picture array into the list extra the picture pager reads, before the
 * pager starts.
 */
package com.evvovo.activityFind;

import android.os.Bundle;

import com.evvovo.square.ShowPicDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.androidannotations.annotations.EActivity;

/**
 * A merchant's pictures, as the merchant page opens them (ActivityReviewImages_ with the "urls"
 * array); it is the picture pager ShowPicDetailActivity.
 */
@EActivity
public class ActivityReviewImages extends ShowPicDetailActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String[] urls = getIntent().getStringArrayExtra("urls");
        // A missing "urls" array becomes an empty list, so the pager always gets a list; two URLs,
        // for example, give a two-item list.
        getIntent().putStringArrayListExtra("showpics", new ArrayList<>(Arrays.asList(urls == null ? new String[0] : urls)));
        super.onCreate(savedInstanceState);
    }
}
