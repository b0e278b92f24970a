/*
 * When a web view starts a download, the address is opened with an ACTION_VIEW intent so that
 * another app handles it. NEW_TASK is added because the start goes through App's instance rather
 * than an activity.
 */
package com.evvovo.htmlTools;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.evvovo.App;

/**
 * A download link in a web view is handed to the system (a browser or download app).
 */
public class TDownloadListener implements DownloadListener {
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getInstance().startActivity(intent);
    }
}
