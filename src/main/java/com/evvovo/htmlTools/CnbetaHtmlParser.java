/*
 * Subclass of HtmlParser whose document step passes the parsed page's full HTML through
 * GetHtmlData.getHtmlData and returns the result.
 */
package com.evvovo.htmlTools;

import android.content.Context;
import android.webkit.WebView;

import com.evvovo.tools.GetHtmlData;

import org.jsoup.nodes.Document;

public class CnbetaHtmlParser extends HtmlParser {

    public CnbetaHtmlParser(WebView webview, String html, Context context) {
        super(webview, html, context);
    }

    @Override
    protected String handleDocument(Document doc) {
        return GetHtmlData.getHtmlData(doc.html());
    }
}
