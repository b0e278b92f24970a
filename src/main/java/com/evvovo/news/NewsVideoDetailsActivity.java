/*
 * Shows the video detail layout and, 3 seconds after creation, switches its MultiStateView to the
 * loading state through a runnable posted on handler.
 */
package com.evvovo.news;

import android.os.Bundle;
import android.os.Handler;

import com.evvovo.R;
import com.evvovo.base.SlidingActivity;
import com.evvovo.multiStateLayout.MultiStateView;

public class NewsVideoDetailsActivity extends SlidingActivity {
    public static String  NEWS_ID="newsId";
    MultiStateView mMultiStateView;
    Handler  handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_video_details);
        mMultiStateView= (MultiStateView) findViewById(R.id.mMultiStateView);
        handler.postDelayed(runnable, 3000);

    }

}
