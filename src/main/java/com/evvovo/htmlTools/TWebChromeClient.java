/*
 * Copies each page title onto the given activity. With the no-argument constructor, activity stays
 * null and titles only get the default handling.
 */
package com.evvovo.htmlTools;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client of the app's web views (lets pages run their JavaScript dialogs); given an
 * activity, the page's title becomes the activity's title.
 */
public class TWebChromeClient extends WebChromeClient {
    private Activity activity;

    public TWebChromeClient() {
    }

    public TWebChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (activity != null) {
            activity.setTitle(title);
        }
    }
}
