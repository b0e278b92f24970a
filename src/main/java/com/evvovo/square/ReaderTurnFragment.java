/*
 * Hosts a WebView that loads the "barlist" page under the URL passed in the fragment arguments,
 * with an encrypted uid query parameter added, and lets that page call native code through three
 * JavaScript bridges. Page-load callbacks keep the header title, the share button's visibility and
 * the shareTitle, shareUrl and imageurl fields current, and both the header button and the page's
 * share bridge read those fields to build a ShareNewsDialog. A Resout bridge call downloads a file
 * on an AsyncTask into external storage and opens it in ReadingBook. The gologin bridge stores a
 * pending URL, which onResume reloads with the uid once the user is logged in, and a broadcast
 * receiver registered in onResume loads URLs sent from other screens.
 */
package com.evvovo.square;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nmbb.oplayer.util.StringUtils;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.base.BaseFragment;
import com.evvovo.dialog.ShareNewsDialog;
import com.evvovo.mine.LoginActivity;
import com.evvovo.network.Algorithm;
import com.evvovo.reader.ReadingBook;
import com.evvovo.share.ShareData;
import com.evvovo.slidingback.IntentUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ReaderTurnFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Spinner shown while a download runs. It is null whenever no dialog is on screen, and
     * showProgressDialog relies on that to avoid stacking dialogs.
     */
    private ProgressDialog mDialog;

    WebView web;
    LinearLayout progressLayout;
    ImageView progressWeb;
    /**
     * Root view kept across onCreateView calls, so the WebView and its loaded page survive the
     * fragment's view being rebuilt.
     */
    View view;
    String url;

    private TextView back, title, other;

    String shareTitle, shareUrl;
    /**
     * Image URL taken from the last dash-separated part of a page title and passed to share() by
     * the header button; null means the default share image.
     */
    String imageurl = null;
    /**
     * URL passed by the page's gologin bridge while the user is logged out. onResume uses it once
     * after login and then resets it to null.
     */
    String loginurl = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call inflates and wires everything. Later calls detach the cached view from
        // its old parent first, because a view can have only one parent and adding it again would
        // throw IllegalStateException.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_view_reader, container, false);
            initView();
        } else {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        return view;
    }

    void initView() {
        url = getArguments().get("url") + "barlist";
        web = (WebView) view.findViewById(R.id.web);
        progressLayout = (LinearLayout) view.findViewById(R.id.progressLayout);
        progressWeb = (ImageView) view.findViewById(R.id.progressWeb);
        back = (TextView) view.findViewById(R.id.back);
        title = (TextView) view.findViewById(R.id.title);
        other = (TextView) view.findViewById(R.id.other);
        // The share button starts hidden; onPageFinished shows it only on the detail page.
        other.setBackgroundResource(R.drawable.reader_share);
        other.setVisibility(View.GONE);
        title.setText("翻篇儿");


        back.setOnClickListener(this);
        other.setOnClickListener(this);

        // Animated placeholder shown inside progressLayout while a page loads.
        Glide.with(App.getInstance().getApplicationContext())
                .load(Integer.valueOf(R.drawable.pic404))
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .into(progressWeb);

        // JavaScript must be on for the bridges added below. DOM storage, databases and file URLs
        // are also enabled for the pages loaded here.
        WebSettings webSettings = web.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setPluginState(android.webkit.WebSettings.PluginState.ON);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setCacheMode(android.webkit.WebSettings.LOAD_DEFAULT);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);

        web.setWebViewClient(new WebViewClient() {
            // Records the loaded page as the share target and updates the header from its title.
            public void onPageFinished(WebView view, String url) {
                progressLayout.setVisibility(View.GONE);
                shareTitle = view.getTitle();
                shareUrl = url;
                System.out.println(view.getTitle() + "=" + url);
                // Page titles may carry "<title>-...-<image url>"
                if (shareTitle.contains("-")) {
                    String[] arr = shareTitle.split("-");
                    shareTitle = arr[0].toString();
                    imageurl = arr[arr.length - 1].toString();
                }
                title.setText(shareTitle);
                // Only the page titled "翻篇儿吧详情" shows the share button; every other page hides it
                // again.
                if (shareTitle.equals("翻篇儿吧详情"))
                    other.setVisibility(View.VISIBLE);
                else
                    other.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Shown on every navigation, in-page link loads included, and hidden again in
                // onPageFinished.
                progressLayout.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // the page keeps its native bridges to its own site; other links open outside
                if (TextUtils.equals(Uri.parse(ReaderTurnFragment.this.url).getHost(), Uri.parse(url).getHost())) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                    }
                }
                return true;
            }
        });
        // Gives the WebView focus on press and release if it lacks it. Returning false still
        // passes the event to the WebView's own handling.
        web.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                        if (!v.hasFocus()) {
                            v.requestFocus();
                        }
                        break;
                }
                return false;
            }
        });
        // Names under which page scripts reach the bridges: jsInterfaceName for back, share and
        // login, jsInterfaceGo for Goanywhere, and bookjs for book downloads.
        web.addJavascriptInterface(new webback(), "jsInterfaceName");
        web.addJavascriptInterface(new Goanywhere(activity, web), "jsInterfaceGo");
        web.addJavascriptInterface(new JsObject(), "bookjs");
        // The uid is the DES-encrypted user id when logged in, or the encrypted "-10000"
        // otherwise. If encryption throws, the URL is loaded with no uid at all.
        try {
            String paku = "";
            if (App.getInstance().isLogin()) {
                paku = Algorithm.DesEncrypt(App.getInstance().getUser_2().userid,
                        "YOUR_KEY", "UTF-8");
            } else {
                paku = Algorithm.DesEncrypt("-10000", "YOUR_KEY", "UTF-8");
            }
            // Uses & when a query already exists, so "a?x=1" becomes "a?x=1&uid=..." and "a"
            // becomes "a?uid=...".
            url += url.contains("?") ? ("&uid=" + paku) : ("?uid=" + paku);
        } catch (Exception e) {
        }
        web.loadUrl(url);
    }

    class JsObject {
        @JavascriptInterface
        public void Resout(String url, String name) {
            System.out.println("msg=" + url + name);
            if (!Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                Toast.makeText(activity, "", Toast.LENGTH_SHORT)
                        .show();
            }
            DownloaderTask task = new DownloaderTask();
            showProgressDialog();
            task.execute(url);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (App.getInstance().isLogin() && loginurl != null) {
            String paku = "";
            try {
                paku = Algorithm.DesEncrypt(App.getInstance().getUser_2().userid,
                        "YOUR_KEY", "UTF-8");
                loginurl += loginurl.contains("?") ? ("&uid=" + paku) : ("?uid=" + paku);
                web.loadUrl(loginurl);
                loginurl = null;
            } catch (Exception e) {
            }

        }
        // The flag stops the receiver from being registered again on every resume; it is never
        // reset, so registration happens once per instance. Both actions feed the same receiver.
        if (!receiverRegistered) {
            activity.registerReceiver(receiver, new IntentFilter("ContinueShop"));
            activity.registerReceiver(receiver, new IntentFilter("打赏"));
            receiverRegistered = true;
        }
    }

    private boolean receiverRegistered;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (web != null) {
            web.setVisibility(View.GONE);
            web.stopLoading();
            web.destroyDrawingCache();
            web.destroy();
        }
        try {
            activity.unregisterReceiver(receiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @SuppressWarnings("unused")
    public void writeToSDCard(String fileName, InputStream inputStream) {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            File file = Environment.getExternalStorageDirectory();
            File targetFile = new File(file, fileName);
            if (!isInsideDirectory(file, targetFile)) {
                Log.i("CD", "Invalid file name.");
                return;
            }
            OutputStream outStream;
            try {
                outStream = new FileOutputStream(targetFile);
                byte[] buffer = new byte[1024 * 2];
                int len = 0;
                while ((len = inputStream.read(buffer)) != -1) {
                    outStream.write(buffer, 0, len);
                }
                outStream.flush();
                outStream.close();
            } catch (FileNotFoundException e) {
                targetFile.delete();
                e.printStackTrace();
            } catch (IOException e) {
                targetFile.delete();
                e.printStackTrace();
            }
        } else {
            Log.i("CD", "NO SDCard.");
        }
    }

    /**
     * Returns the saved file name, "exist" when the file was already there, or null on any
     * failure; onPostExecute branches on these three results.
     */
    private class DownloaderTask extends AsyncTask<String, Void, String> {

        public DownloaderTask() {

        }

        protected String doInBackground(String... params) {
            String urlString = params[0];
            String fileName = urlString.substring(urlString.lastIndexOf("/") + 1);
            fileName = URLDecoder.decode(fileName);
            Log.i("CD", "fileName=" + fileName);
            if (fileName.length() <= 0 || fileName == null) {
                return null;
            } else {
                File file = Environment.getExternalStorageDirectory();
                File targetFile = new File(file, fileName);
                // Decoding can turn "..%2Fx" into "../x"; the containment check rejects any name
                // that resolves outside storage.
                if (!isInsideDirectory(file, targetFile)) {
                    return null;
                }
                // An existing file is opened at once without downloading, with startActivity
                // called on the worker thread. "exist" tells onPostExecute there is nothing left
                // to do.
                if (targetFile.exists()) {
                    Log.i("cd", "The file has already exists.");
                    Intent intent = new Intent(activity, ReadingBook.class);
                    intent.putExtra("bookpath", targetFile.getAbsolutePath());
                    intent.putExtra("isfist", false);
                    startActivity(intent);
                    return "exist";
                } else {
                    try {
                        HttpGet httpRequest = new HttpGet(urlString);
                        HttpResponse httpResponse = new DefaultHttpClient()
                                .execute(httpRequest);
                        // Only a 200 response is written. Any other status, an exception, or
                        // writeToSDCard leaving no file (storage unmounted, bad name, write error)
                        // yields null.
                        if (HttpStatus.SC_OK == httpResponse.getStatusLine()
                                .getStatusCode()) {
                            InputStream inputStream = httpResponse.getEntity()
                                    .getContent();
                            writeToSDCard(fileName, inputStream);
                            inputStream.close();
                            if (!targetFile.exists()) {
                                fileName = null;
                            }
                        } else {
                            fileName = null;
                        }
                    } catch (Exception e) {
                        fileName = null;
                        e.printStackTrace();
                    }
                }

            }
            return fileName;
        }

        @Override
        protected void onCancelled() {

            super.onCancelled();
        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);
            closeProgressDialog();
            // null shows a connection-error toast. "exist" needs nothing, because the book is
            // already open. A file name shows a saved toast and opens that file in ReadingBook.
            if (result == null) {
                Toast.makeText(activity,
                        "连接错误！请稍后再试！", Toast.LENGTH_SHORT)
                        .show();
            } else if (result.equals("exist")) {

            } else {
                Toast toast = Toast.makeText(activity, "已保存到SD卡！",
                        Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                File file = Environment.getExternalStorageDirectory();
                File targetFile = new File(file, result);
                Log.i("CD", "Path=" + targetFile.getAbsolutePath());
                Intent intent = new Intent(activity, ReadingBook.class);
                intent.putExtra("bookpath", targetFile.getAbsolutePath());
                intent.putExtra("isfist", false);
                startActivity(intent);
            }
        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Void... values) {

            super.onProgressUpdate(values);
        }

    }

    /**
     * Created on the main thread, so it runs there. The share bridge, which is called from a
     * JavaScript thread, posts what 1 here with the image URL under "url", and a null URL falls
     * back to App.defaultShareImg.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    String imageUrl = msg.getData().getString("url");
                    ShareNewsDialog dialog = new ShareNewsDialog(
                            activity,
                            ShareData.initShareData(activity,
                                    shareTitle != null ? shareTitle : "",
                                    shareTitle != null ? shareTitle : "",
                                    imageUrl == null ? App.defaultShareImg : imageUrl,
                                    shareUrl));
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Loads the "url" extra of "ContinueShop" and "打赏" broadcasts into the WebView; empty or
     * missing URLs are ignored.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String url = intent.getStringExtra("url");
                String gift = intent.getStringExtra("gift");
                if (!StringUtils.isEmpty(url)) {
                    web.loadUrl(url);
                }
            }
        }
    };

    /**
     * Bridge exposed to pages as "jsInterfaceName".
     */
    class webback {
        @JavascriptInterface
        public void goback() {
            // Posted to the WebView because bridge methods run off the main thread. It steps back
            // through history and finishes the activity at the first page, the same as the header
            // back button.
            web.post(new Runnable() {
                public void run() {
                    System.out.println("canGoBack=" + web.canGoBack());
                    if (web.canGoBack()) {
                        web.goBack();
                    } else {
                        activity.finish();
                    }
                }
            });
        }

        @JavascriptInterface
        public void share(String imageUrl) {
            if (shareUrl == null) {
                Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
            } else {
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("url", imageUrl);
                message.setData(bundle);
                message.what = 1;
                handler.sendMessage(message);
            }
        }

        @JavascriptInterface
        public void gologin(String url) {
            if (App.getInstance( ).isLogin()) {
            } else {
                Intent intent = new Intent(activity, LoginActivity.class);
                IntentUtils.getInstance().startActivity(activity, intent);
                loginurl = url;
            }
            System.out.println("88url=" + url);
        }

    }

    /**
     * Creates a dialog only if none is showing. The dismiss listener clears mDialog, so a dialog
     * cancelled with the back key does not block the next one.
     */
    private void showProgressDialog() {
        if (mDialog == null) {
            mDialog = new ProgressDialog(activity);
            mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mDialog.setMessage("正在加载 ，请等待...");
            mDialog.setIndeterminate(false);
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                public void onDismiss(DialogInterface dialog) {
                    mDialog = null;
                }
            });
            mDialog.show();
        }
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links, against the base plus a
     * trailing separator, so a sibling such as "/sdcard2" is not inside "/sdcard". For example,
     * base "/sdcard" with target "/sdcard/../etc/x" becomes "/etc/x" and returns false. The base
     * itself and any IOException also return false.
     */
    private static boolean isInsideDirectory(File base, File target) {
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return targetPath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Called from onPostExecute; dismiss also fires the listener that nulls mDialog.
     */
    private void closeProgressDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (web.canGoBack()) {
                    web.goBack();
                } else {
                    activity.finish();
                }
                break;
            case R.id.other:
                share(imageurl);
                break;
        }
    }

    /**
     * Builds the same dialog as the handler path, but is called directly on the main thread from
     * the click listener.
     */
    private void share(String imageUrl) {
        if (shareUrl == null) {
            Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
        } else {
            ShareNewsDialog dialog = new ShareNewsDialog(
                    activity,
                    ShareData.initShareData(activity,
                            shareTitle != null ? shareTitle : "",
                            shareTitle != null ? shareTitle : "",
                            imageUrl == null ? App.defaultShareImg : imageUrl,
                            shareUrl));
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }
}
