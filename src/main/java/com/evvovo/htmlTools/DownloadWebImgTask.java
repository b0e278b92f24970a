/*
 * Takes image addresses as execute arguments. On a background thread it copies each address
 * starting with http into webimg under the app cache, reusing a copy already there. For every
 * image it has a file for, it passes the address and path to onProgressUpdate, which runs on the
 * main thread and injects JavaScript that points matching img tags at the local file.
 */
package com.evvovo.htmlTools;

import android.os.AsyncTask;
import android.webkit.WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a page's pictures into the cache folder and points the page's img tags at the copies,
 * so that they are not fetched again.
 */
public class DownloadWebImgTask extends AsyncTask<String, String, Void> {
    private final WebView webView;
    private final File cacheDir;

    public DownloadWebImgTask(WebView webView) {
        this.webView = webView;
        this.cacheDir = new File(webView.getContext().getCacheDir(), "webimg");
    }

    @Override
    protected Void doInBackground(String... urls) {
        cacheDir.mkdirs();
        for (String url : urls) {
            if (url == null || !url.startsWith("http")) {
                continue;
            }
            // The file name is the hex of the address's hashCode, so the same address maps to the
            // same file on every run; for example, a hash of 255 gives the name ff.
            File file = new File(cacheDir, Integer.toHexString(url.hashCode()));
            if (!file.exists() && !download(url, file)) {
                continue;
            }
            publishProgress(url, file.getAbsolutePath());
        }
        return null;
    }

    private boolean download(String url, File file) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                connection.disconnect();
            }
            return true;
        } catch (Exception e) {
            // A partly written file is removed so the exists check above does not later take it
            // for a finished copy.
            file.delete();
            return false;
        }
    }

    @Override
    protected void onProgressUpdate(String... values) {
        // Backslashes and single quotes are escaped so the address fits inside the quoted
        // JavaScript string. The src attribute is compared exactly as written in the page.
        String url = values[0].replace("\\", "\\\\").replace("'", "\\'");
        webView.loadUrl("javascript:(function(){var imgs=document.getElementsByTagName('img');"
                + "for(var i=0;i<imgs.length;i++){if(imgs[i].getAttribute('src')=='" + url + "'){imgs[i].src='file://"
                + values[1] + "';}}})()");
    }
}
