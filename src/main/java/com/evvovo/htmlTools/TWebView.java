/*
 * A WebView whose loadData never renders the content itself: it passes the HTML to its
 * TWebViewClient's setData instead. setWebViewClient must be given a TWebViewClient, as the cast
 * requires, and must be called before loadData, which uses the stored client.
 */
package com.evvovo.htmlTools;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class TWebView extends WebView {

    TWebViewClient client;
    public TWebView(Context context) {
        super(context);
    }

    public TWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
    }

    public TWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        client.setData(data);
    }

    /**
     * Shorthand that fixes the MIME type and encoding, both of which the override ignores.
     */
    public void loadData(String data){
        loadData(data, "text/html", "utf-8");
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        super.setWebViewClient(client);
        this.client = (TWebViewClient) client;
    }
}
