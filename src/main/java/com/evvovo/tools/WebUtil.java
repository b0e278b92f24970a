/*
 * Enables JavaScript, wide viewport and overview mode, with UTF-8 as default encoding, on each web
 * view it sets up, and remembers that view in a static list.
 */
package com.evvovo.tools;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings for the web views that show goods pages, and their release when the page closes.
 */
public class WebUtil {
    private static final List<WebView> webViews = new ArrayList<>();

    public static void setWebView(WebView web, Context context) {
        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        webViews.add(web);
    }

    /**
     * Clears the chrome and web clients of every remembered view, then empties the list; views
     * stay referenced until this is called.
     */
    public static void releaseAllWebViewCallback() {
        for (WebView web : webViews) {
            web.setWebChromeClient(null);
            web.setWebViewClient(null);
        }
        webViews.clear();
    }
}
