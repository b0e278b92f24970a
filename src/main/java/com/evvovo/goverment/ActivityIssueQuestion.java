/*
 * Shows a text page whose details view is filled from an HTML string at creation, with a back
 * action that closes it.
 */
package com.evvovo.goverment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.base.SlidingActivity;

public class ActivityIssueQuestion extends SlidingActivity {
    TextView details;
    TextView topTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_issue_question);

        details = (TextView) findViewById(R.id.details);
        topTitle = (TextView) findViewById(R.id.topTitle);

        details.setText(Html.fromHtml(""));
    }

    /**
     * The signature fits an android:onClick handler; it only closes the screen.
     */
    public void topBack(View view) {
        finish();
    }
}
