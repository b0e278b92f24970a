/*
 * Shows one disclosure record looked up by the "sourid" extra. onCreate binds the views, then
 * afrerViews sets up the list adapter and the WebView and sends the detail request. When
 * sourceDetailsListener gets a successful reply, it stores the first record in mSourceBean, fills
 * the header views, loads the HTML body into the WebView and passes the follow-up reports to the
 * adapter. After each page load, injected script sends image taps back through the openImages
 * bridge, while link taps are handed to outside apps. share reads mSourceBean, so it has nothing
 * to share until the detail reply has arrived.
 */
package com.evvovo.square;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.umeng.socialize.UMShareAPI;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.MoveFellowsAdapter;
import com.evvovo.base.BaseAppcompatActivity;
import com.evvovo.dialog.ShareNewsDialog;
import com.evvovo.news.NewsWebImageActivity;
import com.evvovo.requestbean.BeanGetSourceDetails;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetMemberInformation;
import com.evvovo.responbean.GetSourceDetailsBean;
import com.evvovo.responbean.GetSourceFellowsBean;
import com.evvovo.share.ShareData;
import com.evvovo.share.ShareType;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.tools.TimeType;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MoveDiscloseContentActivity extends BaseAppcompatActivity implements View.OnClickListener {

    TextView title, state, name, time, comments;

    WebView details;
    ListView mListView;
    MoveFellowsAdapter mAdapter;
    /**
     * Starts empty and is replaced by the record's follow-up list once the details arrive.
     */
    List<GetSourceFellowsBean> listSourceFellows = new ArrayList<>();
    /**
     * Stays null until the first successful detail reply; share checks for that and shows a toast
     * instead of opening the dialog.
     */
    GetSourceDetailsBean mSourceBean;
    String mSourid;
    LinearLayout mReporter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reporter_content);
        // Read under the key "sourid" and reused as the request's clueid, the comments screen
        // extra and the share dialog id.
        mSourid = getIntent().getStringExtra("sourid");
        findViewById(R.id.share).setOnClickListener(this);
        findViewById(R.id.comment).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);

        title = (TextView) findViewById(R.id.title);
        state = (TextView) findViewById(R.id.state);
        name = (TextView) findViewById(R.id.name);
        time = (TextView) findViewById(R.id.time);
        comments = (TextView) findViewById(R.id.comments);
        details = (WebView) findViewById(R.id.details);
        mListView = (ListView) findViewById(R.id.mListView);
        mReporter = (LinearLayout) findViewById(R.id.mReporter);

        // Must run after every findViewById above, because it uses mListView and details straight
        // away.
        afrerViews();

    }


    void afrerViews() {
        mAdapter = new MoveFellowsAdapter();
        mListView.setAdapter(mAdapter);

        setWebView(details);
        // The name "imagelistner" must match window.imagelistner in the script built by
        // addImageClickListner; rename both together or image taps stop reaching Java.
        details.addJavascriptInterface(new openImages(), "imagelistner");

        // The request is asynchronous and no error listener is given, so the views are only filled
        // if sourceDetailsListener receives a reply.
        getData();

    }

    private void getData() {
        BeanGetSourceDetails reqDetails = new BeanGetSourceDetails();
        reqDetails.clueid = mSourid;

        App.getInstance().requestJsonData(reqDetails
                , new sourceDetailsListener(), null);

    }

    void comment() {
        Intent intent = new Intent(this, DiscloseCommentsActivity.class);
        // The id is sent under "sourceid", which is a different key from the "sourid" this screen
        // reads.
        intent.putExtra("sourceid", mSourid);
        IntentUtils.getInstance().startActivity(this, intent);
    }


    WebViewClient wvc = new WebViewClient() {
        @Override
        public void onLoadResource(WebView arg0, String arg1) {

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            addImageClickListner();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //自己处理：正文中的链接交给外部应用打开
            try {
                // Every link in the body is handed to whatever app handles it, and returning true
                // keeps the WebView on the current content; if no app handles it, the exception is
                // swallowed and the tap does nothing.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // 没有可处理该链接的应用
            }
            return true;
        }

    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Passes activity results to the share SDK so that share flows started from
        // ShareNewsDialog can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Wraps an HTML fragment in a full document whose CSS caps image width at the view width; for
     * example "<p>a</p>" becomes a full html/head/style/body page with "<p>a</p>" inside the body.
     */
    String getSing_Column(String content) {
        String s = "<html><head><style type=\"text/css\">img{max-width:100%;height:auto;} </style>" +
                "</head><body>"+content+"</body></html>";
        return s;

    }

    private void addImageClickListner() {
        // 这段js函数的功能就是，遍历所有的img节点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
        details.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "var imgs = new Array() ;" +
                "for(var i=0;i<objs.length;i++)  " +
                "{imgs.push(objs[i].src);" +
                "    objs[i].onclick=function()  " +
                "    {  " +
                "        window.imagelistner.openImage(this.src,imgs);  " +//通过js代码找到标签为img的代码块，设置点击的监听事件
                "    }  " +
                "}" +
                "})()");
    }

    /**
     * JavaScript must stay enabled here, because both injected scripts and the image bridge depend
     * on it.
     */
    private void setWebView(WebView mWebView) {

        // 设置缩放
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(false);

        // 设置编码
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        // 支持多窗口
        mWebView.getSettings().setSupportMultipleWindows(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        mWebView.setWebChromeClient(wcc);
        mWebView.setWebViewClient(wvc);
    }

    WebChromeClient wcc = new WebChromeClient() {
        String js = " var plist = document.getElementsByTagName(\"p\");" +
                "for(var i=0;i<plist.length;i++){" +
                "plist.item(i).style.line-height = \"200%\";" +
                "}";

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The paragraph script is re-run on every progress callback, so it reaches paragraphs
            // added at any stage of the load.
            view.loadUrl("javascript:" + js);
        }

    };

    public class openImages {
        @JavascriptInterface
        public void openImage(String img, String[] imgs) {

            // Only the tapped image's URL is forwarded, under NewsWebImageActivity.IMGURL.
            Intent intent = new Intent(MoveDiscloseContentActivity.this, NewsWebImageActivity.class);
            intent.putExtra(NewsWebImageActivity.IMGURL, img);
            IntentUtils.getInstance().startActivity(MoveDiscloseContentActivity.this, intent);
        }
    }

    void share() {
        if (mSourceBean == null) {
            Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
            return;
        }

        String img = "";
        // Uses the first entry of a comma-separated list as the share image: "a.jpg,b.jpg" gives
        // "a.jpg", "a.jpg" is used as is, and "" leaves img empty.
        if (mSourceBean.imgs.length() != 0) {
            if (mSourceBean.imgs.contains(",")) {
                String ig[] = mSourceBean.imgs.split(",");
                img = ig[0];
            } else {
                img = mSourceBean.imgs;
            }
        }

        // Before the body is reduced to plain text for the share description, self-closing tags
        // with quoted attributes are removed; for example "<p>hi<br/></p>" becomes "<p>hi</p>",
        // which Html.fromHtml turns into "hi".
        String contents=mSourceBean.bodys;


        Pattern p_image;
        Matcher m_image;

        String regEx_html = "\\\\<img[^>]*>[\\\\s\\\\S]*?</img>(?i)"; //不区分大小写
        p_image = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);

        // 去除<img>...</img>块
        contents = p_image.matcher(contents).replaceAll("");

        // 去除自闭合标签
        String regEx_image = "<[a-zA-Z]+(\\s+[a-zA-Z]+\\s*=\\s*(\"([^\"]*)\"|'([^']*)'))*\\s*/>";
        p_image = Pattern.compile(regEx_image, Pattern.CASE_INSENSITIVE);
        m_image = p_image.matcher(contents);
        contents = m_image.replaceAll("");

        ShareNewsDialog dialog = new ShareNewsDialog(this,
                ShareData.initShareData(this, mSourceBean.title,
                        Html.fromHtml(contents).toString(), img, "http://a.app.qq" + "" +
                                ".com/o/simple.jsp?pkgname=com.belranex.nydaily"),mSourid,ShareType.TYPE_SOURCE);
        // Guards against showing the same dialog twice.
        if (!dialog.isShowing()) {
            dialog.show();
        }

    }

    @Override
    public void onClick(View v) {
        // Only the three ids registered in onCreate reach this switch; any other id is ignored.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.share:
                share();
                break;

            case R.id.comment:
                comment();
                break;

        }
    }

    class sourceDetailsListener implements Response.Listener<BaseBeanRsp<GetSourceDetailsBean>> {

        @Override
        public void onResponse(BaseBeanRsp<GetSourceDetailsBean> response) {

            // Only state 1 with at least one record is handled; any other reply changes nothing
            // and leaves mSourceBean as it was.
            if (response.state == 1 && response.data != null && response.data.size() > 0) {
                mSourceBean = response.data.get(0);

                title.setText(mSourceBean.title);
                // Appending "" turns the count into a CharSequence, so setText never treats the
                // number as a string resource id.
                comments.setText(mSourceBean.commentnum + "");
                // Loading the wrapped body fires onPageFinished, which then binds the image click
                // handlers.
                details.loadDataWithBaseURL(null, getSing_Column(mSourceBean.bodys)
                        , "text/html", "UTF-8", null);

                time.setText(TimeType.time(mSourceBean.addtime));
                state.setText(mSourceBean.cluesource);

                listSourceFellows = mSourceBean.followreport;
                // The adapter receives the whole follow-up list of the first record.
                mAdapter.addData(listSourceFellows);
            }

        }
    }

    class memberListener implements Response.Listener<String> {

        @Override
        public void onResponse(String response) {
            BaseBeanRsp<GetMemberInformation> baseBean =
                    com.alibaba.fastjson.JSON.parseObject(response,
                            new com.alibaba.fastjson.TypeReference<BaseBeanRsp<GetMemberInformation>>() {
                            });
            if (baseBean.state > 0 && baseBean.data != null && baseBean.data.size() > 0) {
                GetMemberInformation list = baseBean.data.get(0);
                name.setText("姓名:" + list.locke);
            }

        }
    }

}
