/*
 * Hosts a WebView that loads the URL passed in the launching Intent and, for a logged-in user,
 * adds a uid value built with Algorithm.DesEncrypt both as a query parameter and as a cookie.
 * MyWebViewClient hands tel:, sms:, mailto:, intent: and alipay links to other apps. It loads
 * links on the starting page's host in place and sends other hosts to an external viewer. Several
 * JavaScript bridge objects are registered, and this activity itself exposes goback and share to
 * page script. onCreate reads the extras and builds the progress dialog before intview uses them,
 * and onResume loads any pending Goanywhere.loginurl once and then clears it.
 */
package com.evvovo.square;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.umeng.socialize.UMShareAPI;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.base.BaseAppcompatActivity;
import com.evvovo.dialog.ShareNewsDialog;
import com.evvovo.htmlTools.TDownloadListener;
import com.evvovo.htmlTools.TWebChromeClient;
import com.evvovo.network.Algorithm;
import com.evvovo.share.ShareData;
import com.evvovo.tools.AdreadAddUtils;
import com.evvovo.tools.WebUtil;

import java.net.URISyntaxException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReaderWebviewActivity extends BaseAppcompatActivity implements View.OnClickListener {

    private WebView web;
    private SweetAlertDialog pDialog;
    private FrameLayout topwhite;
    private TextView title;
    /**
     * Read from the launching Intent in onCreate; together with isshowhead it decides whether the
     * top_white header is shown.
     */
    boolean isVisible;
    /**
     * When true, intview makes the freeBack button visible.
     */
    boolean isOtherAppLink;
    String url;
    boolean isFromShop;
    /**
     * Set by onPageFinished to the loaded page's title and URL; share refuses to open while
     * shareUrl is null, and the top back button finishes instead of going back while shareTitle is
     * null.
     */
    String shareTitle, shareUrl;
    boolean isAdread;
    /**
     * Guards intview so its setup runs at most once per activity instance.
     */
    boolean isFrist;
    boolean isService;
    private ImageView freeBack;
    /**
     * Defaults to 0; a nonzero value hides the header unless isVisible is set, and the value 1
     * together with isService shows it again.
     */
    int isshowhead = 0;

    /**
     * shouldOverrideUrlLoading returns true for every URL, so the WebView never navigates by
     * itself; same-host links are reloaded explicitly with view.loadUrl.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (!TextUtils.isEmpty(url)) {
                // Uses contains rather than startsWith, so a tel: anywhere in the URL hands the
                // whole string to the dialer.
                if (url.contains("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("sms:")) {
                    // The URL is decoded and stripped of spaces before matching:
                    // sms:123?body=hi%20there gives phone 123 and body hithere. If the pattern
                    // does not match, control falls through to the host check below.
                    Pattern pattern = Pattern.compile("sms:([\\d]*?)\\?body=([\\w\\W]*)");
                    Matcher m = pattern.matcher(Uri.decode(url).replace(" ", ""));
                    if (m.find()) {
                        String phone = m.group(1);
                        String bdoy = m.group(2);
                        Uri uri = Uri.parse("smsto:" + phone);
                        Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
                        sendIntent.putExtra("sms_body", bdoy);
                        startActivity(sendIntent);
                        return true;
                    }
                } else if (url.startsWith("mailto:")) {
                    MailTo mailTo = MailTo.parse(url);
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.putExtra(Intent.EXTRA_EMAIL, new String[]{mailTo.getTo()});
                    i.putExtra(Intent.EXTRA_CC, mailTo.getCc());
                    i.putExtra(Intent.EXTRA_TEXT, mailTo.getBody());
                    i.putExtra(Intent.EXTRA_SUBJECT, mailTo.getSubject());
                    i.setPackage("com.android.email");
                    i.setType("text/plain");
                    i.addCategory(Intent.CATEGORY_BROWSABLE);
                    // The stock email package is tried first; if it has no matching activity, the
                    // package is cleared and a chooser over all senders is shown.
                    try {
                        startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        i.setPackage(null);
                        startActivity(Intent.createChooser(i, null));
                    }
                    return true;
                } else if (url.startsWith("intent:")) {
                    try {
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // Clearing component and selector leaves the parsed intent to be resolved
                        // only by its action, data and the BROWSABLE category.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                        return true;
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                        return true;
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        return true;
                    }
                } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    } catch (Exception e) {
                        new AlertDialog.Builder(ReaderWebviewActivity.this)
                                .setMessage("未检测到支付宝客户端，请安装后重试。")
                                .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                        startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                    }
                                }).setNegativeButton("取消", null).show();
                    }

                    return true;
                }


                // the page keeps its native bridges to its own site; other sites open outside
                if (TextUtils.equals(Uri.parse(ReaderWebviewActivity.this.url).getHost(), Uri.parse(url).getHost())) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                    }
                }
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Closes the loading dialog opened in onPageStarted.
            pDialog.dismiss();
            shareTitle = view.getTitle();
            shareUrl = url;

            Log.e("CD", "url==>" + url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // tel: loads skip both the dialog and the superclass call.
            if (!url.contains("tel:")) {
                pDialog.show();
                super.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every certificate error cancels the load; the page is never shown.
            handler.cancel();
        }
    }

    @Override
    @RequiresApi(api = 17)
    protected void onCreate(Bundle savedInstanceState) {
        // The extras must be read and pDialog built before intview runs, because intview starts
        // the first load and the client shows and dismisses pDialog.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader_webview);
        topwhite = (FrameLayout) findViewById(R.id.top_white);
        ((TextView) findViewById(R.id.back)).setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        freeBack = (ImageView) findViewById(R.id.freeBack);
        freeBack.setOnClickListener(this);
        web = (WebView) findViewById(R.id.web);
        url = getIntent().getStringExtra("url");
        isVisible = getIntent().getBooleanExtra("isVisible", false);
        isOtherAppLink = getIntent().getBooleanExtra("isOtherAppLink", false);
        isAdread = getIntent().getBooleanExtra("isAdread", false);
        isshowhead = getIntent().getIntExtra("isshowhead", 0);
        isService = getIntent().getBooleanExtra("isService", false);


        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.setTitleText("正在加载...");
        pDialog.setCancelable(true);
        pDialog.setCanceledOnTouchOutside(true);
        pDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back dismisses the dialog but returns false, so the key event is not consumed
                // here.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    pDialog.dismiss();
                }
                return false;
            }
        });

        intview();
    }

    @RequiresApi(api = 17)
    private void intview() {
        if (!isFrist) {
            isFrist = true;
            title.setVisibility(View.GONE);
            // For example, isVisible false with isshowhead 2 hides the header, and isshowhead 1
            // with isService re-shows it below.
            if ((!isVisible && isshowhead != 0)) {

                topwhite.setVisibility(View.GONE);
            } else {
                topwhite.setVisibility(View.VISIBLE);
            }
            if (isOtherAppLink) {
                freeBack.setVisibility(View.VISIBLE);
            }

            if (isService && isshowhead == 1) {
                topwhite.setVisibility(View.VISIBLE);
            }
            WebUtil.setWebView(web, this);
            web.addJavascriptInterface(new Goanywhere(ReaderWebviewActivity.this, web), "Android");
            web.addJavascriptInterface(new Goanywhere(ReaderWebviewActivity.this, web), "jsInterfaceGo");
            web.addJavascriptInterface(new Goanywhere(ReaderWebviewActivity.this, web), "choose");
            web.addJavascriptInterface(this, "jsInterfaceName");
            web.addJavascriptInterface(new Goanywhere(ReaderWebviewActivity.this, web), "jsInterfaceName");
            web.loadUrl("javascript:alert(injectedObject.toString())");

            // The client must be set before the loadUrl below so that link routing and the
            // progress dialog apply to the first page.
            web.setWebViewClient(new MyWebViewClient());
            web.setWebChromeClient(new TWebChromeClient());
            web.setDownloadListener(new TDownloadListener());


            if (getIntent() != null) {
                try {
                    String uid;
                    if (App.getInstance().isLogin()) {
                        uid = Algorithm.DesEncrypt(App.getInstance().getUser_2().userid, isFromShop ? "<SHOP_DES_KEY>" : "<DES_KEY>", "UTF-8");
                    } else {
                        uid = Algorithm.DesEncrypt("-10000", isFromShop ? "<SHOP_DES_KEY>" : "<DES_KEY>", "UTF-8");
                    }



                    if (App.getInstance().isLogin()) {
                        url = url + (url.contains("?") ? "&uid=" + uid : "?uid=" + uid);
                    }

                } catch (Exception e) {
                }

                web.loadUrl(url);

            }

            if (isAdread && App.getInstance().isLogin()) {
                // Passes the AD_ID_KEY extra to AdreadAddUtils only for logged-in users.
                new AdreadAddUtils(this).setAddreadAdd(getIntent().getStringExtra("AD_ID_KEY"));
            }


            try {
                if (App.getInstance().isLogin()) {
                    // Only the host of url is used, so the uid suffix added above does not affect
                    // the cookie.
                    synCookies(url);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onLoginStatusInvalidate(boolean mIsLogin) {
        if (mIsLogin)
            try {
                synCookies(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * Called from page script on a WebView binder thread rather than the UI thread.
     */
    @JavascriptInterface
    public void goback() {
        finish();
    }

    @JavascriptInterface
    public void share(String jsonStr) {
        // shareUrl is null until the first page finishes, so early calls only show a failure
        // toast.
        if (shareUrl == null) {
            Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
        } else {
            // shareTitle fills both of the first two text arguments, and jsonStr goes in the next
            // slot with App.defaultShareImg as its null fallback.
            ShareNewsDialog dialog = new ShareNewsDialog(this, ShareData.initShareData(this, shareTitle == null ? "" : shareTitle, shareTitle == null ? "" : shareTitle, jsonStr == null ? App.defaultShareImg : jsonStr, shareUrl));
            if (!dialog.isShowing())
                dialog.show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView history first; only at the start of the history does the default
        // handling close the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && web.canGoBack()) {
            web.goBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // JavaScript is switched off while the activity is stopped and switched back on in
        // onResume, so page scripts do not run in the background.
        web.getSettings().setJavaScriptEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (web != null) {
            web.stopLoading();
            web.destroyDrawingCache();
            // Stops the load before destroying the WebView, so no further client callbacks arrive
            // for this page.
            web.destroy();
        }

        WebUtil.releaseAllWebViewCallback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        web.getSettings().setJavaScriptEnabled(true);
        if (App.getInstance().isLogin()) {
            // Goanywhere.loginurl is a static pending URL; it is loaded once with a uid suffix and
            // then set to null, so later resumes do not reload it.
            String url = Goanywhere.loginurl;
            try {
                if (url != null) {
                    String uid = Algorithm.DesEncrypt(App.getInstance().getUser_2().userid, "<DES_KEY>", "UTF-8");
                    if (Goanywhere.loginurl.contains("?")) {
                        Goanywhere.loginurl = Goanywhere.loginurl + "&uid=" + uid;

                    } else {
                        Goanywhere.loginurl = Goanywhere.loginurl + "?uid=" + uid;
                    }
                    web.loadUrl(Goanywhere.loginurl);
                    Goanywhere.loginurl = null;
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // If the page never finished loading (shareTitle null), the top back button closes
                // the activity even when history exists.
                if (web.canGoBack()) {
                    if (shareTitle == null) {
                        finish();
                    } else {
                        web.goBack();
                    }
                } else {
                    finish();
                }
                break;
            case R.id.freeBack:
                // freeBack always steps back through history before finishing.
                if (web.canGoBack()) {
                    web.goBack();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so that share callbacks started from the share dialog can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Requires a logged-in user because it reads getUser_2(). The uid is encrypted twice, the
     * second pass running over the first pass's output. Session cookies are removed, the value is
     * set for the url's host only, and then sync flushes it. Callers catch every exception.
     */
    private void synCookies(String url) throws Exception {
        String uid = Algorithm.DesEncrypt(App.getInstance().getUser_2().userid, "<DES_KEY>", "UTF-8");
        uid = Algorithm.DesEncrypt(uid, "<DES_KEY>", "UTF-8");
        CookieSyncManager.createInstance(ReaderWebviewActivity.this);  //Create a singleton CookieSyncManager within a context
        CookieManager cookieManager = CookieManager.getInstance(); // the singleton CookieManager instance
        cookieManager.setAcceptCookie(true); // Ensure that the browser accepts cookies
        cookieManager.removeSessionCookie(); // Remove all session cookies, which are cookies without an expiration date
        cookieManager.setCookie(Uri.parse(url).getHost(), uid);
        CookieSyncManager.getInstance().sync(); // forces sync manager to sync now
    }

}
