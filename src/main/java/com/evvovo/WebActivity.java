/*
 * Loads the given link in a WebView set up by WebUtil, keeps links inside it through
 * TWebViewClient, and mirrors each page's title into the top bar. Back, from the bar button or the
 * device key, walks the page history first and closes the screen only when there is none left.
 * onDestroy destroys the view.
 */
package com.evvovo;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.evvovo.base.SlidingActivity;
import com.evvovo.htmlTools.TWebViewClient;
import com.evvovo.tools.AdreadAddUtils;
import com.evvovo.tools.WebUtil;

/**
 * In-app web page for a link given under BaseConstant.WEBURL; the links in it open in this view.
 * An isshowhead other than 0 hides the title bar, as in the other web screens. Opened from an ad
 * (isAdread), it reports the ad read for a logged-in user.
 */
public class WebActivity extends SlidingActivity implements View.OnClickListener {
    private WebView web;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        title = (TextView) findViewById(R.id.topTitle);
        findViewById(R.id.back).setOnClickListener(this);
        // A missing extra defaults to 0, which keeps the bar visible.
        findViewById(R.id.topLayout).setVisibility(getIntent().getIntExtra("isshowhead", 0) != 0 ? View.GONE : View.VISIBLE);
        web = (WebView) findViewById(R.id.web);
        WebUtil.setWebView(web, this);
        web.setWebViewClient(new TWebViewClient(this, web));
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // WebView calls this whenever a page reports its title, so the bar follows
                // navigation.
                title.setText(pageTitle);
            }
        });
        web.loadUrl(getIntent().getStringExtra(BaseConstant.WEBURL));
        // The ad read is reported only when both conditions hold: the screen was opened as an ad
        // (a missing isAdread extra means false) and a user is logged in. The ad id comes from the
        // AD_ID_KEY extra.
        if (getIntent().getBooleanExtra("isAdread", false) && App.getInstance().isLogin()) {
            new AdreadAddUtils(this).setAddreadAdd(getIntent().getStringExtra("AD_ID_KEY"));
        }
    }

    @Override
    public void onClick(View v) {
        // The bar's back button goes through the same history-first logic as the device key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (web.canGoBack()) {
            web.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the view after super.onDestroy, releasing its resources together with the
        // screen.
        web.destroy();
    }
}
