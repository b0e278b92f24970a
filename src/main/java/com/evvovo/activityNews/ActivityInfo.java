/*
 * Shows one institution news item. init sets up the WebView and calls getData, whose response
 * fills the title, source and time views, loads the HTML body, and then calls getData2 to fill the
 * list below with matching institutions. The WebView clients send links to ActivityWeb or the
 * dialer. They also inject a script on each progress step and when the page finishes, so image
 * taps reach JavascriptInterfaces and open a picture viewer. The count in the comments view is
 * updated from two places: onActivityResult when the comment screen returns, and a receiver for
 * broadcast action "3" that is registered in onStart and released in onDestroy.
 */
package com.evvovo.activityNews;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.activityLife.ActivityWeb_;
import com.evvovo.adapter.InstitutionAdapter;
import com.evvovo.requestbean.BeanGetInstitutionsInfodetail;
import com.evvovo.requestbean.BeanGetInstitutionsList;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetInstitutionsInfodetailBean;
import com.evvovo.responbean.GetInstitutionsListBean;
import com.evvovo.swipeback.SwipeBackBaseActivity;
import com.evvovo.tools.SingleUtil;
import com.evvovo.multiStateLayout.MultiStateView;
import com.evvovo.view.NoScrollListView;
import com.evvovo.widget.dialog.DialogInstitu;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 机构资讯详情
 */
@EActivity(R.layout.activity_info)
public class ActivityInfo extends SwipeBackBaseActivity {
    @ViewById
    WebView web;
    @ViewById
    MultiStateView mMultiStateView;
    @ViewById
    TextView newTitle;
    @ViewById
    TextView other;
    @ViewById
    TextView state;
    @ViewById
    TextView timer;
    @ViewById
    TextView comment;
    @ViewById
    LinearLayout c;
    @ViewById
    NoScrollListView listView;
    @ViewById
    TextView comments;
    /**
     * Id of the news item; it is the key of the detail request and is forwarded to the comment
     * screen and to DialogInstitu.
     */
    @Extra
    int infoid;
    /**
     * Created in init and filled only by institutionsListner. That listener runs after getData2,
     * which is issued only from dataListener, so the adapter already exists by then.
     */
    InstitutionAdapter adapter;

    @AfterViews
    void init() {
        setWebView(web);
        getData();
        adapter = new InstitutionAdapter();
        listView.setAdapter(adapter);
    }

    void getData() {
        // The view is in state 3 while loading; dataListener moves it to 0 and errorListener to 1,
        // and retry repeats this request.
        mMultiStateView.setViewState(3);
        BeanGetInstitutionsInfodetail bean = new BeanGetInstitutionsInfodetail();
        bean.infoid = infoid;
        App.getInstance().requestJsonData(bean, new dataListener(), new errorListener());
    }

    void getData2(int cid, String name) {
        BeanGetInstitutionsList req = new BeanGetInstitutionsList();
        // A user id is sent only when someone is logged in; otherwise the field stays null.
        req.userid = App.getInstance().isLogin() ? App.getInstance().getUser_2().userid : null;
        req.name = name;
        App.getInstance().requestJsonData(req, new institutionsListner(), null);
    }

    class errorListener implements com.android.volley.Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError error) {
            mMultiStateView.setViewState(1);
        }
    }

    @Click
    void retry() {
        getData();
    }

    @Click
    void back() {
        finish();
    }

    class dataListener implements Response.Listener<BaseBean<GetInstitutionsInfodetailBean>> {
        @Override
        public void onResponse(BaseBean<GetInstitutionsInfodetailBean> response) {
            // Every field is read from element 0 of response.data, so a successful response must
            // carry at least one item.
            newTitle.setText(response.data.get(0).title);
            state.setText(response.data.get(0).institutionname);
            // The source and time views are hidden when their text is empty or null, so an item
            // without a release time leaves no blank gap.
            state.setVisibility(TextUtils.isEmpty(response.data.get(0).institutionname) ? View.GONE : View.VISIBLE);
            timer.setText(response.data.get(0).releasetime);
            timer.setVisibility(TextUtils.isEmpty(response.data.get(0).releasetime) ? View.GONE : View.VISIBLE);

            // The description is passed through SingleUtil.getSing_Column and loaded as UTF-8 HTML
            // with no base URL; the image script is injected once this content loads.
            web.loadDataWithBaseURL(null, SingleUtil.getSing_Column(response.data.get(0).description), "text/html", "UTF-8", null);
            comments.setText(response.data.get(0).commentNum);
                   mMultiStateView.setViewState(0);
            // The related-institutions request is sent only at this point, keyed by this item's
            // institution name.
            getData2(response.data.get(0).institutionid, response.data.get(0).institutionname);
        }
    }

    class institutionsListner implements Response.Listener<BaseBean<GetInstitutionsListBean>> {

        @Override
        public void onResponse(BaseBean<GetInstitutionsListBean> response) {
            adapter.addData(response.data, 0);
        }
    }

    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onLoadResource(WebView view, String url) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            //页面加载完毕后注入图片点击监听
            addImageClickListner();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true for every URL keeps the WebView on the article. A tel: link opens the
            // dialer with the number filled in (ACTION_DIAL does not place the call), and any
            // other link opens ActivityWeb with the address in the url extra.
            if (!url.startsWith("tel:")) {
                //详情页跳转
                ActivityWeb_.IntentBuilder_ builder_ = ActivityWeb_.intent(ActivityInfo.this);
                builder_.get().putExtra("url", url);
                builder_.start();
            } else {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
            }
            return true;
        }
    };
    WebChromeClient webChromeClient = new WebChromeClient() {

        String js =  " var plist = document.getElementsByTagName(\"p\");"
                + "for(var i=0;i<plist.length;i++){"
                + "plist.item(i).style.line-height = \"200%\";"
                + "}";

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Injection runs on every progress step as well as in onPageFinished. The script
            // assigns onclick rather than adding listeners, so each run replaces the previous
            // handlers instead of stacking them.
            addImageClickListner();
        }
    };

    private void setWebView(WebView webview) {
        // The default font size comes from App.getSize, so the body follows the app's size
        // setting; JavaScript must stay enabled for the injected script to run.
        webview.getSettings().setDefaultFontSize(App.getInstance().getSize());
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setBuiltInZoomControls(false);
        webview.getSettings().setDefaultTextEncodingName("utf-8");
        webview.getSettings().setSupportMultipleWindows(true);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webview.setWebChromeClient(webChromeClient);
        webview.setWebViewClient(webViewClient);
        // The name imagelistner must match window.imagelistner in the injected script, or taps on
        // images reach nothing.
        webview.addJavascriptInterface(new JavascriptInterfaces(), "imagelistner");

    }

    /**
     * 注入js函数监听
     */
    private void addImageClickListner() {
        // The script collects every img src into imgs in document order and sets each image's
        // onclick to pass its own src plus that whole array to openImage. For example, with images
        // a, b and c, tapping b calls openImage(b, [a, b, c]).
        web.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "var imgs = new Array() ;" +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "imgs.push(objs[i].src);    " +
                "objs[i].onclick=function()      " +
                "{          " +
                "window.imagelistner.openImage(this.src,imgs);      " +
                "}  " +
                "}" +
                "})()");
    }

    // js通信接口
    public class JavascriptInterfaces {
        @JavascriptInterface
        public void openImage(String img, String[] objImg) {
            System.out.println(img);
            System.out.println("objImg_____" + objImg);
            // Called from JavaScript on a WebView thread rather than the UI thread. It only builds
            // and starts an intent, with the tapped URL as pictureUrl and the full list as
            // objImgUrl.
            ActivityNewsContentPicture_.IntentBuilder_ intentBuilder_ = ActivityNewsContentPicture_.intent(ActivityInfo.this);
            intentBuilder_.get().putExtra("pictureUrl",img);
            intentBuilder_.get().putExtra("objImgUrl",objImg);
            intentBuilder_.start();
        }
    }

    @Click
    void c() {
        // Opens a DialogInstitu for this item with a fixed last argument of 0, where
        // ActivityInfodetail passes its ismedia value instead.
        new DialogInstitu(this, infoid, 1, null, "3", 0).show();
    }

    @Click({R.id.comment, R.id.comments})
    void comment() {
        // Sends the header texts exactly as displayed, plus infoid and infotype 1; request code 1
        // is what onActivityResult checks for on return.
        ActivityInstituComment_.IntentBuilder_ intentBuilder_ = ActivityInstituComment_.intent(this);
        intentBuilder_.get().putExtra("titles", newTitle.getText().toString());
        intentBuilder_.get().putExtra("states", state.getText().toString());
        intentBuilder_.get().putExtra("timers", timer.getText().toString());
        intentBuilder_.get().putExtra("infoid", infoid);
        intentBuilder_.get().putExtra("infotype", 1);
        intentBuilder_.startForResult(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The count is updated only on a return from the comment screen with result code 3 and a
        // non-null intent.
        if (requestCode == 1 && resultCode == 3) {
            if (data == null)
                return;
            //更新评论
            int num;
            // An empty count view counts as 0. For example, "5" with commentNum 2 gives "7", while
            // "" with commentNum 0 sums to 0, and a zero sum leaves the view empty rather than
            // showing 0.
            if (comments.getText() == null || comments.getText().toString().equals(""))
                num = 0;
            else num = Integer.valueOf(comments.getText().toString());
            comments.setText((data.getIntExtra("commentNum", 0) + num) > 0 ? "" + (data.getIntExtra("commentNum", 0) + num) : "");
        }
    }
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            //更新评论
            String text = comments.getText().toString();
            // Each broadcast adds one comment: "" becomes "1" and "4" becomes "5".
            comments.setText((TextUtils.isEmpty(text) ? 1 : Integer.valueOf(text) + 1) + "");
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("3");
        // The flag stops onStart from registering the same receiver again when the activity
        // restarts. It is never reset, so the single registration lasts until onDestroy
        // unregisters it.
        if (!receiverRegistered) {
            registerReceiver(receiver, intentFilter);
            receiverRegistered = true;
        }
    }

    private boolean receiverRegistered;

    @Override
    protected void onDestroy() {
        // Pending requests for this activity are cancelled before the receiver is removed and the
        // activity is torn down.
        App.getInstance().requestCancle(this);
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
