/*
 * Shows the detail page of one survey theme. onCreate may report an ad read, binds the views and
 * reads the voteid extra, then shows a spinning loading panel and requests the survey detail. On a
 * reply with state 1, the list is cached through CDUtil and its first element is kept for sharing.
 * contentLayout then fills the title and date and loads up to two WebViews: one with the item's
 * url plus a uid query parameter, and one with the institute HTML wrapped in a page that limits
 * image width. Any other state or a network error hides the spinner and shows a failure toast.
 */
package com.evvovo.square;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.umeng.socialize.UMShareAPI;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.base.SlidingActivity;
import com.evvovo.dialog.ShareNewsDialog;
import com.evvovo.network.Algorithm;
import com.evvovo.network.GetData;
import com.evvovo.requestbean.GetSurveyDetialReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetSurveyDetialRsp;
import com.evvovo.share.ShareData;
import com.evvovo.share.ShareType;
import com.evvovo.tools.AdreadAddUtils;
import com.evvovo.tools.CDUtil;

import java.util.ArrayList;
import java.util.List;

/** 调研详情
 *
 */
public class SurveyContentActivity extends SlidingActivity {
    View contentLayout;
    View progressLayout;
    WebView web;
    WebView webSurvey;
    String url;
    int voteid;
    TextView topTitle;
    TextView titles;
    TextView state;
    TextView other;

    /**
     * First read from the CDUtil cache under the GetData.GetSurveydetial key in afterViews, then
     * replaced by the list from a successful server reply.
     */
    List<GetSurveyDetialRsp> detialBeans;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote_content);

        // The ad read is recorded only when the caller set isAdReadAdd to true and a user is
        // logged in; AD_ID_KEY comes from the same intent.
        if(getIntent().getBooleanExtra("isAdReadAdd",false)&&App.getInstance().isLogin()){

            AdreadAddUtils addUtils=new AdreadAddUtils(this);
            String ad_id=getIntent().getStringExtra("AD_ID_KEY");
            addUtils.setAddreadAdd(ad_id);

        }
        initView();
        afterViews();
    }

    private void initView() {

        webSurvey = findView(R.id.webSurvey);
        web = findView(R.id.web);
        progressLayout = findView(R.id.progressLayout);
        contentLayout = findView(R.id.contentLayout);
        topTitle = findView(R.id.topTitle);
        titles = findView(R.id.titles);
        state = findView(R.id.state);

        other=findView(R.id.other);
        other.setVisibility(View.VISIBLE);
        other.setBackgroundResource(R.drawable.fenxiang);
        other.setOnClickListener(new shareListener());


        // Defaults to -1 when the extra is absent; the value is sent as the request's themeid and
        // reused as the share id.
        voteid=getIntent().getIntExtra("voteid",-1);
    }




    void afterViews() {
        //loading动画
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        animation.setInterpolator(new LinearInterpolator());
        View rotate =  findViewById(R.id.rotate);
        rotate.startAnimation(animation);
        progressLayout();//显示progressLayout

        // The cast expects the cached object to be the list that newsListener saved earlier; the
        // request below is made whether or not a cached list exists.
        detialBeans= (ArrayList<GetSurveyDetialRsp>) CDUtil.readObject(GetData.GetSurveydetial);
        getData();

    }

    void getData() {

        GetSurveyDetialReq surveyDetialReq=new GetSurveyDetialReq();
        surveyDetialReq.themeid=voteid;
        // Anonymous users are sent as userid -10000, the same value contentLayout puts into the
        // uid parameter when nobody is logged in.
        surveyDetialReq.userid=App.getInstance().isLogin()?App.getInstance().getUser_2().userid:-10000;
        App.getInstance().requestJsonData(surveyDetialReq,new newsListener(),new newsError());
    }

    class newsListener implements Response.Listener<BaseBeanRsp<GetSurveyDetialRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetSurveyDetialRsp> response) {
            try {
                // Only state 1 counts as success. With an empty data list, get(0) throws after the
                // cache is written; the catch below prints it and leaves the loading panel
                // showing.
                if (response.state == 1) {
                    CDUtil.saveObject(response.data, GetData.GetSurveydetial);
                    detialBeans = response.data;
                    surveyDetialRsp=response.data.get(0);
                    contentLayout(response.data);

                } else {
                    // The error handler never reads its argument, so passing null gives the same
                    // spinner-hiding and toast path as a network failure.
                    new newsError().onErrorResponse(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    class newsError implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Only the spinner is hidden; contentLayout stays GONE as progressLayout() left it, so
            // the screen shows neither panel.
            progressLayout.setVisibility(View.GONE);
            Toast.makeText(SurveyContentActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
        }
    }


    /** 显示加载中的界面
     *
     */
    void progressLayout() {
        progressLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
    }
    /** 显示内容界面
     *
     */
    void contentLayout(List<GetSurveyDetialRsp> votes) {
        // Only the first element of the list is shown. A null list returns at once and leaves the
        // loading panel visible.
        if (votes != null) {
            progressLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            titles.setText(votes.get(0).themename);
            state.setText(votes.get(0).themedate);

        }else return;

        if (!TextUtils.isEmpty(votes.get(0).url)) {
            webSurvey.setVisibility(View.VISIBLE);
            setWebView(webSurvey);
            // If encryption throws, the exception is swallowed before url is assigned, so loadUrl
            // below uses whatever value url held before this call.
            try {
                String uid;
                if(App.getInstance().isLogin()){
                    uid= Algorithm.DesEncrypt(App.getInstance().getUser_2().userid+"","CHANGEME","UTF-8");

                }else {
                    uid= Algorithm.DesEncrypt("-10000","CHANGEME","UTF-8");

                }
                url=votes.get(0).url;
                if(votes.get(0).url.contains("?")){
                    url+="&uid="+uid;
                }else url+="?uid="+uid;



            }catch (Exception e){}
            webSurvey.loadUrl(url);
        }else {
            webSurvey.setVisibility(View.GONE);

        }

        if (!TextUtils.isEmpty(votes.get(0).institute)) {
            web.setVisibility(View.VISIBLE);
            setWebView(web);
            // The fragment is loaded as inline HTML with a null base URL, after getSing_Column
            // wraps it in a full page.
            web.loadDataWithBaseURL(null, getSing_Column(votes.get(0).institute), "text/html", "UTF-8", null);

        }else {
            web.setVisibility(View.GONE);

        }

    }

    /**
     * Wraps a body fragment in a page whose style scales images down to the screen width, e.g.
     * "<p>a</p>" becomes "<html><head><style…></head><body><p>a</p></body></html>".
     */
    public String getSing_Column(String str1) {
        return "<" + "html>" + "<head>" +  "<style type=\"text/css\">img{max-width:100%;height:auto;} </style>" + "</head>" +
                "<body>"+ str1 + "</body>" + "</html>";
    }


    /**
     * Steps back in the history of the web view if it has one; otherwise closes the activity.
     */
    public void topBack(View v) {
        if (web.canGoBack()) {
            web.goBack();
        } else {
            finish();
        }
    }
    /**
     * Both WebViews get these settings and share the single wcc and wvc instances below.
     */
    private void setWebView(WebView webViews) {
        webViews.getSettings().setSupportZoom(true);
        webViews.getSettings().setBuiltInZoomControls(false);
        webViews.getSettings().setDefaultTextEncodingName("utf-8");
        webViews.getSettings().setSupportMultipleWindows(true);
        webViews.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webViews.getSettings().setJavaScriptEnabled(true);//允许js代码执行
        webViews.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        //设置打开连接
        webViews.setWebChromeClient(wcc);
        webViews.setWebViewClient(wvc);
    }
    //加载过程中调整段落行高
    WebChromeClient wcc = new WebChromeClient() {

        // This script is injected on every progress update, so paragraphs that appear later in the
        // load are styled too.
        String js = " var plist = document.getElementsByTagName(\"p\");" +
                "for(var i=0;i<plist.length;i++){plist.item(i).style.line-height = \"200%\";}";
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            view.loadUrl("javascript:" + js);
        };

    };


    WebViewClient wvc = new WebViewClient() {

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);


        }

        // tel: links open the dialer. Every other link is loaded in the same WebView and true is
        // returned, so navigation never leaves the app.
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("tel:")) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                return true;
            }

            view.loadUrl(url);
            return true;
        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected <T extends View> T findView(int id) {
        return  (T)findViewById(id);
    }



    class shareListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            initShare();
        }
    }
    /**
     * Set only by a successful response; while it is null, the share button shows a failure toast
     * instead of the dialog.
     */
    GetSurveyDetialRsp surveyDetialRsp;

    void initShare(){
        if(surveyDetialRsp==null){
            Toast.makeText(this,"分享失败",Toast.LENGTH_SHORT).show();
            return;
        }
        // Title and description both use themename, the image argument is null, and the link is
        // the raw url without the uid parameter added for the embedded page.
        ShareNewsDialog shareNewsDialog= new ShareNewsDialog(this,ShareData.initShareData(this,surveyDetialRsp.themename,surveyDetialRsp.themename,null,surveyDetialRsp.url),String.valueOf(voteid), ShareType.TYPE_RESEARCH);
        if(!shareNewsDialog.isShowing()){
            shareNewsDialog.show();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to UMShareAPI so that share flows started from the dialog can
        // finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
