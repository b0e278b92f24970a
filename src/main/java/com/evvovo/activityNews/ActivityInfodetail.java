/*
 * Shows one media news item with the same layout and WebView handling as ActivityInfo, but fetches
 * it with BeanGetMediaInfodetail. init sets up the WebView and calls getData, whose response fills
 * the title, source and time and loads the HTML body; there is no related list and no comment
 * count. Injected script routes image taps through JavascriptInterfaces to the picture viewer, and
 * other links go to ActivityWeb or the dialer. The ismedia value is passed on to DialogInstitu and
 * to the comment screen.
 */
package com.evvovo.activityNews;

import android.content.Intent;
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
import com.evvovo.requestbean.BeanGetMediaInfodetail;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetInstitutionsInfodetailBean;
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
public class ActivityInfodetail extends SwipeBackBaseActivity {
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
    @Extra
    int infoid;
    /**
     * Fixed at 8 and never changed here; it is passed unchanged as DialogInstitu's last argument
     * and as the ismedia extra of the comment screen.
     */
    int ismedia = 8;

    @AfterViews
    void init() {
        setWebView(web);
        getData();
    }

    void getData() {
        // The view is in state 3 while loading; dataListener sets 0 and errorListener 1, after
        // which retry calls getData again.
        mMultiStateView.setViewState(3);
        BeanGetMediaInfodetail bean = new BeanGetMediaInfodetail();
        bean.infoid = infoid;
        App.getInstance().requestJsonData(bean, new dataListener(), new errorListener());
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
            // Only element 0 of response.data is read, so a successful response must carry at
            // least one item.
            newTitle.setText(response.data.get(0).title);
            state.setText(response.data.get(0).institutionname);
            // The source and time views collapse when their text is empty or null.
            state.setVisibility(TextUtils.isEmpty(response.data.get(0).institutionname) ? View.GONE : View.VISIBLE);
            timer.setText(response.data.get(0).releasetime);
            timer.setVisibility(TextUtils.isEmpty(response.data.get(0).releasetime) ? View.GONE : View.VISIBLE);

            // The body HTML is loaded after SingleUtil.getSing_Column with no base URL;
            // onPageFinished then injects the image script.
            web.loadDataWithBaseURL(null, SingleUtil.getSing_Column(response.data.get(0).description), "text/html", "UTF-8", null);
            mMultiStateView.setViewState(0);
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
            // Every URL is intercepted by returning true. A tel: link opens the dialer with the
            // number filled in but does not call, and anything else opens ActivityWeb with the
            // address in the url extra.
            if (!url.startsWith("tel:")) {
                //详情页跳转
                ActivityWeb_.IntentBuilder_ builder_ = ActivityWeb_.intent(ActivityInfodetail.this);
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
            // Injects the script again on each progress step; because the script assigns onclick,
            // repeated runs replace the handlers rather than adding more.
            addImageClickListner();
        }
    };

    private void setWebView(WebView webview) {
        // Font size follows App.getSize, and JavaScript is enabled so the injected script can run.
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
        // This name must match window.imagelistner in the injected script for image taps to reach
        // openImage.
        webview.addJavascriptInterface(new JavascriptInterfaces(), "imagelistner");

    }

    /**
     * 注入js函数监听
     */
    private void addImageClickListner() {
        // Collects all img src values in document order and gives each image an onclick that
        // passes its own src with the whole array. With images a, b and c, tapping c calls
        // openImage(c, [a, b, c]).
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
            // Called from JavaScript on a WebView thread rather than the UI thread; it only starts
            // the picture screen, with the tapped URL as pictureUrl and the full list as
            // objImgUrl.
            ActivityNewsContentPicture_.IntentBuilder_ intentBuilder_ = ActivityNewsContentPicture_.intent(ActivityInfodetail.this);
            intentBuilder_.get().putExtra("pictureUrl",img);
            intentBuilder_.get().putExtra("objImgUrl",objImg);
            intentBuilder_.start();
        }
    }

    @Click
    void c() {
        // The same dialog as in ActivityInfo, but with ismedia as the last argument instead of 0.
        new DialogInstitu(this, infoid, 1, null, "3", ismedia).show();
    }
    @Click
    void comment() {
        // Started with start rather than for a result, so no comment count changes when that
        // screen returns. The header texts are sent as displayed, together with infoid, ismedia
        // and infotype 1.
        ActivityInstituComment_.IntentBuilder_ intentBuilder_ = new ActivityInstituComment_.IntentBuilder_(this);
        intentBuilder_.get().putExtra("titles", newTitle.getText().toString());
        intentBuilder_.get().putExtra("states", state.getText().toString());
        intentBuilder_.get().putExtra("timers", timer.getText().toString());
        intentBuilder_.get().putExtra("infoid", infoid);
        intentBuilder_.get().putExtra("ismedia", ismedia);
        intentBuilder_.get().putExtra("infotype", 1);
        intentBuilder_.start();
    }
}
