/*
 * Shows one news item identified by the "infoid" extra. onCreate binds the views, sets up the
 * WebView and sends a Volley request. Its listener fills in the title, source name, time and HTML
 * body, or switches the state view when the request fails. After loading, and on every progress
 * change, the WebView injects a script that gives each img an onclick calling the Java bridge
 * registered as "imagelistner". A receiver registered for action "3" raises the shown comment
 * count and passes any "3" extra to a handler that shows a GoldDialog for 1.5 seconds; it is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.evvovo.goverment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.InstitutionRecyclerAdapter;
import com.evvovo.base.SlidingActivity;
import com.evvovo.dialog.DialogInstitu;
import com.evvovo.dialog.GoldDialog;
import com.evvovo.multiStateLayout.MultiStateView;
import com.evvovo.requestbean.GetMediaInfodetailReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetInstitutionsInfodetailRsp;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.tools.SingleUtil;
import com.evvovo.tools.TimeType;
import com.evvovo.view.NoScrollListView;

public class ActivityInfodetail extends SlidingActivity {

    TextView newTitle, topTitle, state, timer, other, comment;
    int infoid;
    int ismedia = 8;
    NoScrollListView listView;
    InstitutionRecyclerAdapter adapter;
    WebView web;
    MultiStateView mMultiStateView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an "infoid" extra the page requests item 1.
        infoid = getIntent().getIntExtra("infoid", 1);
        setContentView(R.layout.activity_info);
        other = (TextView) findViewById(R.id.other);
        newTitle = (TextView) findViewById(R.id.newTitle);
        state = (TextView) findViewById(R.id.state);
        comment = (TextView) findViewById(R.id.comment);
        timer = (TextView) findViewById(R.id.timer);
        topTitle = (TextView) findViewById(R.id.topTitle);
        mMultiStateView = (MultiStateView) findViewById(R.id.mMultiStateView);
        web = (WebView) findViewById(R.id.web);
        // The WebView settings and clients are installed before the first request, so the body
        // loaded by the response already uses them.
        initData();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("3");
        // This is paired with unregisterReceiver in onDestroy; registering without that pairing
        // would leak the receiver once the activity is destroyed.
        registerReceiver(receiver, intentFilter);
    }

    void initData() {
        setWebView(web);
        getData();
    }

    /**
     * retry also calls this, so each call resets the state view to state 3 and sends a fresh
     * request for the current infoid; the reply goes to dataListener or errorListener.
     */
    void getData() {
        mMultiStateView.setViewState(3);
        GetMediaInfodetailReq request = new GetMediaInfodetailReq();
        request.infoid = infoid;
        App.getInstance().requestJsonData(request, new dataListener(), new errorListener());
    }

    class dataListener implements Response.Listener<BaseBeanRsp<GetInstitutionsInfodetailRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<GetInstitutionsInfodetailRsp> res) {
            // Only state 1 counts as success, and only the first element of data is read; any
            // other state shows the same view state as a network error.
            if (res.state == 1) {
                GetInstitutionsInfodetailRsp data = res.data.get(0);
                newTitle.setText(data.title);
                state.setText(data.name);
                // An empty source name or time hides its TextView instead of leaving a blank gap.
                state.setVisibility(TextUtils.isEmpty(data.name) ? View.GONE : View.VISIBLE);
                timer.setText(TimeType.getDate(data.createtime, "yyyy-MM-dd HH:mm"));
                timer.setVisibility(TextUtils.isEmpty(data.createtime) ? View.GONE : View.VISIBLE);
                // The body is passed through SingleUtil.getSing_Column before loading; with a null
                // base URL the page loads as about:blank, so relative paths in the HTML have no
                // base to resolve against.
                web.loadDataWithBaseURL(null, SingleUtil.getSing_Column(data.bodys), "text/html", "UTF-8", null);
                mMultiStateView.setViewState(0);
            } else {
                mMultiStateView.setViewState(1);
            }
        }
    }

    class errorListener implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError error) {
            mMultiStateView.setViewState(1);
        }

    }

    /**
     * Re-requests the item after a failure, resetting the state view through getData.
     */
    public void retry(View view) {
        getData();
    }

    public void topBack(View view) {
        finish();
    }

    private void setWebView(WebView web) {
        web.getSettings().setSupportZoom(true);
        web.getSettings().setBuiltInZoomControls(false);
        web.getSettings().setDefaultTextEncodingName("utf-8");
        web.getSettings().setSupportMultipleWindows(true);
        web.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        web.getSettings().setJavaScriptEnabled(true);//enable javascript
        web.getSettings().setAllowFileAccess(false);
        web.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        web.setWebChromeClient(wcc);
        web.setWebViewClient(wvc);
        // The bridge is exposed under "imagelistner", the exact name the injected script calls as
        // window.imagelistner.
        web.addJavascriptInterface(new JavascriptInterfaces(), "imagelistner");

    }

    //注入js函数监听
    private void addImageClickListner() {
        // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
        web.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "var imgs = new Array() ;" +
                "for(var i=0;i<objs.length;i++)  " +
                "{imgs.push(objs[i].src);    " +
                "objs[i].onclick=function()      " +
                "{          window.imagelistner.openImage(this.src,imgs);      "
                + "}  }" +
                "})()");
    }

    //js通信接口
    public class JavascriptInterfaces {
        /**
         * Receives the clicked image's src and the srcs of all images collected by the injected
         * script; it only prints the clicked src to standard output.
         */
        @JavascriptInterface
        public void openImage(String img, String[] imgs) {
            System.out.println(img);
        }
    }

    WebChromeClient wcc = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The script is injected again on every progress update, so images that appear while
            // the page is still loading also get the handler; repeated runs just overwrite each
            // img's onclick.
            addImageClickListner();
        }

        String js = (new StringBuilder(" ").append(
                "var plist = document.getElementsByTagName(\"p\");")
                .append(
                        "for(var i=0;i<plist.length;i++){plist.item(i).style.line-height = \"200%\";}")
                .toString()).toString();
    };
    android.webkit.WebViewClient wvc = new WebViewClient() {
        public void onLoadResource(WebView view, String url) {
        }

        public void onPageFinished(WebView paramWebView, String paramString) {
            super.onPageFinished(paramWebView, paramString);
            // A last injection after the page finishes covers images added after the final
            // progress callback.
            addImageClickListner();
        }

        public boolean shouldOverrideUrlLoading(WebView paramWebView,
                                                String url) {
            // tel: links open the dialer with the number filled in, instead of being loaded in the
            // WebView.
            if (url.startsWith("tel:")) {
                Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(i);
                return true;
            }
            // For http and https the WebView loads the page itself after dropping the bridge;
            // every URL returns true, so links with other schemes do nothing.
            String scheme = Uri.parse(url).getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                // 跳转到的页面不使用图片接口，接口只提供给资讯正文
                paramWebView.removeJavascriptInterface("imagelistner");
                paramWebView.loadUrl(url);
            }
            return true;
        }
    };

    public void c(View v) {
        // Opens DialogInstitu for this item, passing infoid, the string "3" (the same value as the
        // receiver's action) and ismedia.
        DialogInstitu di = new DialogInstitu(ActivityInfodetail.this, infoid, 1, null, "3", ismedia);
        di.show();
    }


    /**
     * The extras are the texts the header views show right now, so if the request has not
     * succeeded yet the comment page gets whatever those views hold.
     */
    public void comment(View v) {
        Intent i = new Intent(ActivityInfodetail.this, ActivityInstituComment.class);
        i.putExtra("titles", newTitle.getText().toString());
        i.putExtra("states", state.getText().toString());
        i.putExtra("timers", timer.getText().toString());
        i.putExtra("infoid", infoid);
        i.putExtra("ismedia", ismedia);
        i.putExtra("infotype", 1);
        IntentUtils.getInstance().startActivity(ActivityInfodetail.this, i);
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // Each broadcast adds one to the number parsed from the comment view's current
                // text, so "4" becomes "5".
                comment.setText(String.valueOf(Integer.valueOf(comment.getText().toString()) + 1));
            }
            // The extra's value becomes the message object, and the handler turns it into the
            // dialog's text.
            if (intent.getStringExtra("3") != null) {
                Message message = new Message();
                message.obj = intent.getStringExtra("3");
                goldHandler.sendMessage(message);
            }
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler goldHandler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            //在这里可以进行UI操作
            Object gold = msg.obj;
            final GoldDialog dialog = new GoldDialog(ActivityInfodetail.this, gold.toString());
            // The dialog is shown only while the activity is not finishing. The delayed cancel
            // checks again, because the activity may start finishing during the 1500 ms wait.
            if (!ActivityInfodetail.this.isFinishing()) {
                dialog.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!ActivityInfodetail.this.isFinishing())
                            dialog.cancel();
                    }
                }, 1500);
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops later broadcasts from reaching the views of a
        // destroyed activity.
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
