/*
 * Shows a single information article and lets the user share it, comment on it and open its
 * images. onCreate binds the views, registers a receiver for action "3", sets up the WebView and
 * requests the article detail. The detail response fills in the title, source name, time, HTML
 * body and comment count, switches the state view to content, and then requests an institution
 * list; the first icon in that list becomes the share image. A non-empty gift string, taken from
 * the detail response or from the broadcast's "3" extra, is passed through goldHandler to a dialog
 * that stays up for 1500 ms. After a page finishes loading and on each progress change, injected
 * JavaScript makes every image tap call openImage through the "imagelistner" bridge.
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
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.InstitutionRecyclerAdapter;
import com.evvovo.base.SlidingActivity;
import com.evvovo.dialog.DialogInstitu;
import com.evvovo.dialog.GoldDialog;
import com.evvovo.dialog.ShareNewsDialog;
import com.evvovo.multiStateLayout.MultiStateView;
import com.evvovo.news.NewsWebImageActivity;
import com.evvovo.requestbean.GetInstitutionsInfodetailReq;
import com.evvovo.requestbean.GetInstitutionsListReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetInstitutionsInfodetailRsp;
import com.evvovo.responbean.GetInstitutionsListRsp;
import com.evvovo.share.Share;
import com.evvovo.share.ShareData;
import com.evvovo.share.ShareType;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.tools.SingleUtil;
import com.evvovo.tools.TimeType;

/**
 * 普通资讯
 */
public class ActivityInfo extends SlidingActivity {
    TextView comment;
    TextView comments;
    MultiStateView mMultiStateView;
    WebView web;
    XRecyclerView listView;
    TextView other;
    TextView newTitle;
    TextView c;
    TextView state;
    TextView timer;
    TextView topTitle;

    String shareImg = null;
    /**
     * Read from the "infoid" extra, or 1 when the extra is missing. It is used by the detail
     * request, the DialogInstitu in c() and the comment screen.
     */
    int infoid;

    InstitutionRecyclerAdapter adapter;

    /**
     * Starts as an empty object rather than null, so the share code reads its default fields until
     * dataListener replaces it with the first detail item.
     */
    GetInstitutionsInfodetailRsp mResult = new GetInstitutionsInfodetailRsp();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        infoid = getIntent().getIntExtra("infoid", 1);
        other = (TextView) findViewById(R.id.other);
        newTitle = (TextView) findViewById(R.id.newTitle);
        state = (TextView) findViewById(R.id.state);
        comment = (TextView) findViewById(R.id.comment);
        comments = (TextView) findViewById(R.id.comments);
        timer = (TextView) findViewById(R.id.timer);
        mMultiStateView = (MultiStateView) findViewById(R.id.mMultiStateView);
        web = (WebView) findViewById(R.id.web);
        listView = (XRecyclerView) findViewById(R.id.listView);
        topTitle = (TextView) findViewById(R.id.topTitle);
        // The receiver registered here must be unregistered in onDestroy. The same string "3" is
        // also passed to DialogInstitu in c() and read as an extra inside the receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("3");
        registerReceiver(receiver, filter);
        // Runs only after every view is bound, because initData uses web, listView and other.
        initData();
    }

    void initData() {
        // The clients and the JS bridge are attached before getData, so they are in place when the
        // body HTML is loaded.
        setWebView(web);
        getData();
        // The adapter's refresh callback repeats the list request with the current mResult. Before
        // the detail arrives, these are the empty object's defaults.
        adapter = new InstitutionRecyclerAdapter(this, new InstitutionRecyclerAdapter.RefreshList() {
            @Override
            public void onClick() {
                getData2(mResult.agencyid, mResult.name);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(manager);

        listView.setRefreshProgressStyle(21);//设置下拉刷新样式
        listView.setLoadingMoreProgressStyle(25);//设置加载更多样式
        listView.setArrowImageView(R.drawable.iconfont_downgrey);
        listView.setAdapter(adapter);

        // The "other" header view becomes the share button and opens the same dialog as more().
        other.setVisibility(View.VISIBLE);
        other.setBackground(getResources().getDrawable(R.drawable.fenxiang));
        other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initShare();
            }
        });
    }

    /**
     * Each call, including one from retry, puts the screen back into the loading state before the
     * request goes out.
     */
    void getData() {
        // 3: loading state
        mMultiStateView.setViewState(3);
        GetInstitutionsInfodetailReq req = new GetInstitutionsInfodetailReq();
        req.infoid = infoid;
        // A logged-out user is sent as userid 0.
        req.userid = App.getInstance().isLogin() ? App.getInstance().getUser_2().userid : Integer.valueOf(0);

        App.getInstance().requestJsonData(req, new dataListener(), new errorListener());
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    class institutionsListner implements Response.Listener<BaseBeanRsp<GetInstitutionsListRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetInstitutionsListRsp> response) {
            if (response != null && response.state > 0) {
                adapter.setList(response.data);
                adapter.addData(response.data, 0);
                // A positive state can still come with an empty list, which leaves shareImg as it is.
                if (!response.data.isEmpty()) {
                    // The icon of the first institution becomes the image that both share paths
                    // use. Until a non-empty list arrives, shareImg is null.
                    shareImg = response.data.get(0).icon;
                }
            }
        }
    }

    /**
     * Requests the institution list filtered by searchKey, which callers set to mResult.name.
     * Because no error listener is passed, a failed request leaves the list as it was.
     */
    void getData2(int agencyId, String searchKey) {
        GetInstitutionsListReq req = new GetInstitutionsListReq();
        // A logged-out user is sent with a null userid here, not 0 as in getData.
        req.userid = App.getInstance().isLogin() ? App.getInstance().getUser_2().userid : null;
        req.searchkey = searchKey;

        App.getInstance().requestJsonData(req, new institutionsListner(), null);
    }

    class dataListener implements Response.Listener<BaseBeanRsp<GetInstitutionsInfodetailRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetInstitutionsInfodetailRsp> response) {
            // An empty or null data list returns here, so the view stays in the loading state.
            if (response.data == null || response.data.size() <= 0) return;
            mResult = response.data.get(0);
            newTitle.setText(mResult.title);
            state.setText(mResult.name);
            state.setVisibility(TextUtils.isEmpty(mResult.name) ? View.GONE : View.VISIBLE);
            // The time is formatted as year-month-day hour:minute. The view is hidden when
            // createtime is empty.
            timer.setText(TimeType.getDate(mResult.createtime, "yyyy-MM-dd HH:mm"));
            timer.setVisibility(TextUtils.isEmpty(mResult.createtime) ? View.GONE : View.VISIBLE);
            // The body goes through SingleUtil.getSing_Column and is then loaded as an HTML string
            // with null base and history URLs.
            web.loadDataWithBaseURL(null, SingleUtil.getSing_Column(mResult.bodys), "text/html", "UTF-8", null);
            // The count is stored as plain digits so that the receiver can parse it back and add
            // one.
            comments.setText(String.valueOf(mResult.commentnum));
            // 0: content state
            mMultiStateView.setViewState(0);
            // The list request waits until the detail has arrived, because it needs the source
            // name as its search key.
            getData2(mResult.agencyid, mResult.name);
            String str = response.gift;
            // Only a non-empty gift string reaches goldHandler. A null or "" value shows no
            // dialog.
            if (str != null && !str.equals("")) {
                Message message = new Message();
                message.obj = str;
                goldHandler.sendMessage(message);
            }
        }

    }

    class errorListener implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError error) {
            // 1: error state
            mMultiStateView.setViewState(1);
        }
    }


    /**
     * Called from the layout to request the detail again after an error.
     */
    public void retry(View view) {
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the share SDK so that it can complete the share flows it
        // started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public void weixin(View view) {
        shareOne(SHARE_MEDIA.WEIXIN);
    }

    public void friends(View view) {
        shareOne(SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    public void sina(View view) {
        shareOne(SHARE_MEDIA.SINA);
    }

    /**
     * Uses the article title as both the title and the text, along with shareImg and shareurl from
     * the current mResult.
     */
    void shareOne(SHARE_MEDIA platform) {
        if (mResult == null) {
            Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Share.goShare(this, ShareData.initShareData(this, mResult.title, mResult.title, shareImg, getUrl()), platform);
    }

    public void more(View view) {
        initShare();
    }

    public void topBack(View view) {
        finish();
    }

    void initShare() {
        if (mResult == null) {
            Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog also receives infoid as a string and TYPE_GOVERMENT, so it can tell which
        // content is being shared.
        ShareNewsDialog shareNewsDialog = new ShareNewsDialog(this,
                ShareData.initShareData(this, mResult.title, mResult.title, shareImg, getUrl()), String.valueOf(mResult.infoid),
                ShareType.TYPE_GOVERMENT);
        if (!shareNewsDialog.isShowing()) {
            shareNewsDialog.show();
        }
    }

    public String getUrl() {
        return mResult.shareurl;
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent != null) {
                // Each broadcast adds one to the displayed count, so "12" becomes "13". This works
                // only while the text holds an integer, as set by dataListener.
                comments.setText(String.valueOf(Integer.valueOf(comments.getText().toString()) + 1));
            }
            // When the "3" extra is present, it is treated as a gift string and shown through
            // goldHandler.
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
        public void handleMessage(Message msg) {
            Object obj = msg.obj;
            // The dialog is shown only when the activity is not finishing. A second Handler
            // cancels it 1500 ms later, unless the activity has started finishing by then.
            final GoldDialog goldDialog = new GoldDialog(ActivityInfo.this, obj.toString());
            if (!ActivityInfo.this.isFinishing()) {
                goldDialog.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!ActivityInfo.this.isFinishing()) {
                            goldDialog.cancel();
                        }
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
        // Pairs with the registerReceiver call in onCreate. It runs before super.onDestroy.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    private void setWebView(WebView webView) {
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // Lets page content open new windows, including opening them from JavaScript without a
        // user gesture.
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);


        // JavaScript is required for the injected image-click script and the bridge call.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);

        // 这个是用于js给android发送信息的
        webView.addJavascriptInterface(new JavascriptInterfaces(), "imagelistner");
    }

    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // tel: links open the dialer instead of the WebView. Returning true stops the WebView
            // from loading them.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
                return true;
            }
            // 跳转到的页面不使用图片接口，接口只提供给资讯正文
            view.removeJavascriptInterface("imagelistner");
            // Every other URL is loaded in this same WebView, and returning true tells the WebView
            // the URL has been handled.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Injects the image-tap script once the page has finished loading.
            addImageClickListner();
        }
    };

    WebChromeClient webChromeClient = new WebChromeClient() {

        /**
         * js脚本实例。
         */
        private String js = " var plist = document.getElementsByTagName(\"p\");" +
                "for(var i=0;i<plist.length;i++){" +
                "plist.item(i).style.line-height = \"200%\";" +
                "}";

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The script is also injected on each progress change, so it can run several times per
            // load. Because it assigns onclick, later runs replace the earlier handlers rather
            // than adding more.
            addImageClickListner();
        }
    };

    public class JavascriptInterfaces {
        @JavascriptInterface
        public void openImage(String imgUrl, String[] list) {
            Intent intent = new Intent(ActivityInfo.this, NewsWebImageActivity.class);
            intent.putExtra(NewsWebImageActivity.IMGURL, imgUrl);
            IntentUtils.getInstance().startActivity(ActivityInfo.this, intent);
        }
    }

    /**
     * 注入js方法监听
     */
    private void addImageClickListner() {
        // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，在还是执行的时候调用本地接口传递url过去
        web.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "var imgs = new Array() ;" +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "imgs.push(objs[i].src);" +
                "    objs[i].onclick=function()" +
                "      {" +
                "          window.imagelistner.openImage(this.src,imgs);" +
                "      }  " +
                "}" +
                "})()");
    }

    /**
     * Opens DialogInstitu with this infoid, the literals 1, null, "3" and 0.
     */
    public void c(View v){
        DialogInstitu dialogInstitu=new DialogInstitu(this,infoid,1,null,"3",0);
        dialogInstitu.show();
    }

    /**
     * Passes the text currently displayed for title, source and time, together with infoid and
     * infotype 1, to the comment screen.
     */
    public void comments(View v) {
        Intent intent=new Intent(this,ActivityInstituComment.class);
        intent.putExtra("titles",newTitle.getText().toString());
        intent.putExtra("states",state.getText().toString());
        intent.putExtra("timers",timer.getText().toString());
        intent.putExtra("infoid",infoid);
        intent.putExtra("infotype",1);
        IntentUtils.getInstance().startActivity(this, intent);
    }

}
