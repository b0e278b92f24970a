/*
 * Subclasses supply handleDocument. execute parses html with jsoup on a background thread,
 * collects every img src in document order, and gives each img an onclick that calls setImgSrc on
 * the interface named by Js2JavaInterfaceName. It then loads the returned HTML into the web view
 * on the main thread, so the caller must register that interface on the web view for the clicks to
 * reach Java.
 */
package com.evvovo.htmlTools;

import android.content.Context;
import android.os.AsyncTask;
import android.webkit.WebView;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses a page's HTML off the main thread, notes the addresses of its pictures and shows what
 * handleDocument makes of it in the web view. A tap on a picture is handed to the page's
 * JavaScript interface registered under Js2JavaInterfaceName (setImgSrc).
 */
public abstract class HtmlParser extends AsyncTask<Void, Void, String> {
    public static String Js2JavaInterfaceName = "Js2JavaInterface";

    protected final WebView webView;
    protected final String html;
    protected final Context context;
    private final List<String> imgUrls = new ArrayList<>();

    public HtmlParser(WebView webView, String html, Context context) {
        this.webView = webView;
        this.html = html;
        this.context = context;
    }

    @Override
    protected String doInBackground(Void... params) {
        // A null html parses as an empty document rather than failing.
        Document doc = Jsoup.parse(html == null ? "" : html);
        for (Element img : doc.select("img[src]")) {
            imgUrls.add(img.attr("src"));
            img.attr("onclick", "window." + Js2JavaInterfaceName + ".setImgSrc(this.src)");
        }
        return handleDocument(doc);
    }

    @Override
    protected void onPostExecute(String result) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadDataWithBaseURL(null, result, "text/html", "utf-8", null);
    }

    public List<String> getImgUrls() {
        // Filled during doInBackground, so the list is complete only once the task has finished.
        return imgUrls;
    }

    protected abstract String handleDocument(Document doc);
}
