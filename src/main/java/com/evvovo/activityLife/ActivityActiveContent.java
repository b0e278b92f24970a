/*
 * Shows the detail page for one news id. On start it shows a spinner, reads a cached detail list
 * stored under the request name plus the id, and then requests fresh details and a banner ad list.
 * A verified detail response replaces the cache and fills the title, source, comment count and an
 * HTML body view. When the first entry has an apply-or-survey address, a second web view loads it
 * with a DES-signed uid. Survey pages can ask for a picture through a bridge; the picked file is
 * uploaded in onActivityResult and its server path is passed back to the page.
 */
package com.evvovo.activityLife;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bidaround.ytcore.YtCore;
import cn.bidaround.ytcore.data.ShareData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.xydaily.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.evvovo.App;
import com.evvovo.activityNews.ActivityNewsComment_;
import com.evvovo.activityShop.Goanywhere;
import com.evvovo.adapter.HomePictureAdapter;
import com.evvovo.network.Algorithm;
import com.evvovo.network.GetData;
import com.evvovo.requestbean.BeanGetAdList;
import com.evvovo.requestbean.BeanGetNewsDetial;
import com.evvovo.requestbean.BeanSetPictureAdd;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetAdListRsp;
import com.evvovo.responbean.GetNewssDetialBean;
import com.evvovo.responbean.SetPictureAddBean;
import com.evvovo.responbean.SmsSendcodeBean;
import com.evvovo.swipeback.SwipeBackBaseActivity;
import com.evvovo.tools.CDUtil;
import com.evvovo.tools.DIOUtil;
import com.evvovo.tools.ToastUtil;
import com.evvovo.tools.Uri2Path;
import com.evvovo.view.AutoScrollViewPager;
import com.evvovo.dialog.ChoicePictureDialog;
import com.evvovo.widget.dialog.DialogDiscuss;
import com.evvovo.widget.dialog.ShareDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 活动详情
 */
@SuppressLint("SetJavaScriptEnabled")
@EActivity(R.layout.activity_active_content)
public class ActivityActiveContent extends SwipeBackBaseActivity {

    // DES key used to sign the user id appended to survey URLs
    private static final String DES_KEY = "YOUR_KEY";

    /**
     * Keys the detail request, the cache entry, the comment dialog and the comment screen.
     */
    @Extra("newsid")
    int newsid;

    /**
     * progressLayout and contentLayout switch these between the spinner state and the loaded
     * state.
     */
    @ViewById
    View progressLayout, contentLayout, pinglunLayout;

    @ViewById
    WebView webSurvey, web;
    @ViewById
    TextView titles;
    @ViewById
    TextView state;
    @ViewById
    TextView other;
    @ViewById
    TextView comments;
    @ViewById
    TextView back;
    @ViewById
    TextView comment;
    @ViewById
    TextView talk;
    @ViewById
    FrameLayout adLayout;
    @ViewById
    AutoScrollViewPager adPager;

    DisplayImageOptions options;
    DisplayImageOptions optionsAd;

    /**
     * aid holds the id a survey page passed to uRequest and is echoed back in callBackJS after
     * upload; url holds the signed survey address, whose host decides which links stay inside the
     * survey view.
     */
    String aid;
    String url;


    /**
     * Both web views share this client through setWebView.
     */
    WebViewClient wvc = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            String str = "tel:";
            // Phone links open the dialer instead of loading in the view.
            if (url.startsWith(str)) {
                ActivityActiveContent.this.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                return true;
            }
            // the survey page keeps its native bridges to its own site; other sites open outside
            if (view == webSurvey && !TextUtils.equals(Uri.parse(ActivityActiveContent.this.url).getHost(), Uri.parse(url).getHost())) {
                // When no app can open the link, the exception is dropped and the link is still
                // consumed.
                try {
                    ActivityActiveContent.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                }
                return true;
            }
            // Returning true after loadUrl keeps the WebView from also handling the URL itself.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onLoadResource(WebView view, String s) {
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
        }
    };

    WebChromeClient wcc = new WebChromeClient() {

        // Script that sets a 200% line height on every p element of the page.
        String js = " var plist = document.getElementsByTagName(\"p\");" +
                "for(var i=0;i<plist.length;i++){" + "plist.item(i).style.lineHeight = \"200%\";" + "}";

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            // Reapplied on each progress step, so paragraphs that arrive later in the load also
            // get the line height.
            view.loadUrl("javascript:" + js);

        }

    };


    @AfterViews
    void afterViews() {
        other.setBackgroundResource(R.drawable.btn_share);

        // A linear interpolator keeps the spinner turning at a constant speed.
        Animation animationRotate = AnimationUtils.loadAnimation(this, R.anim.rotate);

        LinearInterpolator lin = new LinearInterpolator();
        animationRotate.setInterpolator(lin);
        findViewById(R.id.rotate).startAnimation(animationRotate);

        optionsAd = DIOUtil.options(R.drawable.bg_content);
        progressLayout();
        // The cache is read before the request so newsError has something to fall back on; the
        // result is null when nothing was saved.
        detialBeans = (ArrayList<GetNewssDetialBean>) CDUtil.readObject(GetData.GetNewssDetial + newsid);
        getData();
    }


    @Click
    void talk() {
        new DialogDiscuss(ActivityActiveContent.this, newsid, null, "").show();
    }


    void getData() {


        BeanGetNewsDetial beanGetNewsDetial = new BeanGetNewsDetial();
        beanGetNewsDetial.newsid = newsid;
        // The user id is sent only for a logged-in user.
        if (App.getInstance().isLogin())
            beanGetNewsDetial.userid = App.getInstance().getUser_2().userid;

        App.getInstance().requestData(ActivityActiveContent.this, this, GetData.GetNewssDetial, beanGetNewsDetial, new newsListener(), new newsError());


        BeanGetAdList beanGetAdList = new BeanGetAdList();
        beanGetAdList.adtype = "appnewsdetailad";

        // No error listener is given here, so a failed ad request leaves the ad area as it was.
        App.getInstance().requestData(ActivityActiveContent.this, this, GetData.GetAdList, beanGetAdList, new adListListener(), null);

    }

    /**
     * Last good detail list, from the cache or the network; comment() and other() read its first
     * entry.
     */
    List<GetNewssDetialBean> detialBeans;

    class newsListener implements Response.Listener<String> {
        @Override
        public void onResponse(String s) {

            BaseBean<GetNewssDetialBean> baseBean = JSON.parseObject(s, new TypeReference<BaseBean<GetNewssDetialBean>>() {
            });
            // An unverified response changes nothing, so the spinner stays up.
            if (baseBean.verification) {


                // Saved under the same key that afterViews reads, so the next open can show this
                // copy offline.
                CDUtil.saveObject(baseBean.data, GetData.GetNewssDetial + newsid);
                detialBeans = baseBean.data;

                contentLayout(baseBean.data);
            }

        }
    }

    class newsError implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            // On a network error the cached copy is shown; without one the spinner is hidden but
            // the content stays hidden.
            if (detialBeans != null && detialBeans.size() > 0)
                contentLayout(detialBeans);
            else
                progressLayout.setVisibility(View.GONE);
        }
    }

    void progressLayout() {
        progressLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        other.setVisibility(View.GONE);
        pinglunLayout.setVisibility(View.GONE);
    }

    /**
     * Only the first entry is used, so the list must not be empty.
     */
    void contentLayout(List<GetNewssDetialBean> data) {

        progressLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        other.setVisibility(View.VISIBLE);

        pinglunLayout.setVisibility(View.VISIBLE);

        titles.setText(data.get(0).cellphonetlilte);
        state.setText(data.get(0).newsorigin + "\n" + data.get(0).updatetime);
        comments.setText(data.get(0).plnum + "");

        setWebView(web);

        if (!TextUtils.isEmpty(data.get(0).applyorsurvey)) {
            setWebView(webSurvey);
            webSurvey.setVisibility(View.VISIBLE);

            // The bridges go only on the survey view; page script reaches them by the names
            // uploadimg and jsInterfaceGo.
            webSurvey.addJavascriptInterface(new upload(), "uploadimg");
            webSurvey.addJavascriptInterface(new Goanywhere(ActivityActiveContent.this, webSurvey), "jsInterfaceGo");

            try {
                String Sign;
                // A guest is signed with -10000 in place of a user id.
                if (App.getInstance().isLogin())
                    Sign = Algorithm.DesEncrypt(App.getInstance().getUser_2().userid, DES_KEY);
                else
                    Sign = Algorithm.DesEncrypt(Integer.toString(-10000), DES_KEY);

                url = data.get(0).applyorsurvey;
                String temp = "";
                // The uid is joined with & if the address already has a query and with ? if not,
                // e.g. "a/b?x=1" becomes "a/b?x=1&uid=SIGN" and "a/b" becomes "a/b?uid=SIGN".
                if (url.contains("?"))
                    temp = "&uid=";
                else
                    temp = "?uid=";
                url = url + temp + Sign;

            } catch (Exception e) {

            }
            // When DesEncrypt throws, url keeps whatever it held before this call.
            webSurvey.loadUrl(url);

        } else
            webSurvey.setVisibility(View.GONE);


        // A null base URL loads the body as plain data; getSing_Column adds the surrounding
        // document and image style.
        web.loadDataWithBaseURL(null, getSing_Column(data.get(0).bodys), "text/html", "UTF-8", null);
    }


    @Click
    void back() {
        // The back button steps through survey history first, even when the survey view is hidden.
        if (webSurvey.canGoBack())
            webSurvey.goBack();
        else
            finish();
    }


    private void setWebView(WebView webView) {
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setWebChromeClient(wcc);
        webView.setWebViewClient(wvc);
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, with this activity as the same first argument that every
        // requestData call here passes.
        App.getInstance().requestCancle(ActivityActiveContent.this);

        super.onDestroy();
    }


    public String getSing_Column(String html) {
        // Caps each image at the view's width, with the height following the image's aspect ratio,
        // so wide pictures don't force sideways scrolling.
        String html_1 = "<html><head><style type=\"text/css\">img" + "{" + "max-width:100%;height:auto;" + "} " + "</style></head><body>";
        String html_2 = "</body></html>";
        return html_1 + html + html_2;
    }


    class pictureAddListener implements Response.Listener<String> {

        ProgressDialog dialog;

        public pictureAddListener(ProgressDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onResponse(String s) {
            App.getInstance().Log.d(s);
            // The progress dialog is closed on every response, whether or not the upload
            // succeeded.
            dialog.cancel();

            BaseBean<SetPictureAddBean> baseBean = JSON.parseObject(s, new TypeReference<BaseBean<SetPictureAddBean>>() {
            });

            // Success needs both a verified response and state 1 on the first entry.
            if (baseBean.verification && baseBean.data.get(0).state == 1) {

                ToastUtil.showToast("上传成功");

                // With aid "a1" and spath "s/p.jpg" this runs
                // javascript:callBackJS({id:"a1",url:"s/p.jpg"}) in the survey page.
                webSurvey.loadUrl("javascript:callBackJS({id:\"" + aid + "\",url:\"" + baseBean.data.get(0).spath + "\"})");


            } else {
                ToastUtil.showToast("上传失败");
            }

        }
    }


    /**
     * Every ad image gets its own instance over the same list; the click reads the pager's current
     * page rather than the image's index, and an empty url does nothing.
     */
    class adClickListener implements View.OnClickListener {

        List<GetAdListRsp> adListBeans;

        public adClickListener(List<GetAdListRsp> adListBeans) {
            this.adListBeans = adListBeans;
        }

        @Override
        public void onClick(View v) {
            if (!TextUtils.isEmpty(adListBeans.get(adPager.getCurrentItem()).url)) {
                ActivityWeb_.IntentBuilder_ builder_ = new ActivityWeb_.IntentBuilder_(ActivityActiveContent.this);
                builder_.get().putExtra("url", adListBeans.get(adPager.getCurrentItem()).url);
                builder_.start();
            }
        }
    }

    class adListListener implements Response.Listener<String> {

        @Override
        public void onResponse(String s) {
            BaseBean<GetAdListRsp> baseBean = JSON.parseObject(s, new TypeReference<BaseBean<GetAdListRsp>>() {
            });
            if (baseBean.verification) {

                // An empty list leaves the ad area hidden.
                if (baseBean.data.size() == 0)
                    return;

                LinearLayout.LayoutParams layoutParams3AdLayout = (LinearLayout.LayoutParams) adLayout.getLayoutParams();
                layoutParams3AdLayout.width = App.getScreenWidth();
                // The banner is 20% of the screen width tall, e.g. 1080 px wide gives 216 px.
                layoutParams3AdLayout.height = (int) (App.getScreenWidth() * 0.2);

                HomePictureAdapter homePictureAdapter = new HomePictureAdapter();
                adPager.setAdapter(homePictureAdapter);


                ArrayList<View> views = new ArrayList<View>();
                for (int i = 0; i < baseBean.data.size(); i++) {
                    ImageView imageView = new ImageView(ActivityActiveContent.this);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setOnClickListener(new adClickListener(baseBean.data));
                    App.getInstance().loader.displayImage(baseBean.data.get(i).imgurl, imageView, optionsAd);
                    views.add(imageView);
                    // The adapter is told of the growing view list after each image is added.
                    homePictureAdapter.notifyDataSetChanged(views);
                }

                adLayout.setVisibility(View.VISIBLE);
                // Pages turn every 2000 ms.
                adPager.setInterval(2000L);
                adPager.startAutoScroll();
            }

        }
    }

    private class upload {
        @JavascriptInterface
        public void uRequest(String requestObj) {

            // Stored before the picker opens so the later upload result can be matched to this
            // request id.
            aid = requestObj;
            // Called on the WebView's bridge thread; the dialog is shown on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new ChoicePictureDialog(ActivityActiveContent.this).show();
                }
            });
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;
        // Codes 1 and 2 are the camera and gallery results; the camera file comes from
        // ChoicePictureDialog.mCurrentFile, not from the returned intent.
        switch (requestCode) {
            // camera
            case 1:


                if (resultCode == RESULT_OK) {
                    Uri fileUri = Uri.fromFile(ChoicePictureDialog.mCurrentFile);
                    path = Uri2Path.getPath(ActivityActiveContent.this, fileUri);
                }

                break;
            // gallery
            case 2:
                if (resultCode == RESULT_OK) {
                    if (data != null)
                        path = Uri2Path.getPath(ActivityActiveContent.this, data.getData());
                }

                break;

            default:
                break;
        }

        // A cancelled pick or any other request code leaves path empty, and nothing is uploaded.
        if (!TextUtils.isEmpty(path)) {
            BeanSetPictureAdd beanSetPictureAdd = new BeanSetPictureAdd();
            // The name is the text after the last slash, e.g. "/sdcard/DCIM/a.jpg" gives "a.jpg";
            // a path with no slash gives index -1 + 1 = 0, so the whole path is used.
            beanSetPictureAdd.picturename = path.substring(path.lastIndexOf("/") + 1, path.length());
            beanSetPictureAdd.img = path;

            ProgressDialog dialog = new ProgressDialog(ActivityActiveContent.this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setTitle("正在上传...");
            dialog.show();
            App.getInstance().setUserPhoto(dialog, ActivityActiveContent.this, GetData.requestUrl(GetData.SetPictureAdd, beanSetPictureAdd), path, new pictureAddListener(dialog));
        }
    }


    @Click({R.id.comment, R.id.comments})
    void comment() {
        ActivityNewsComment_.IntentBuilder_ intentBuilder_ = new ActivityNewsComment_.IntentBuilder_(ActivityActiveContent.this);
        intentBuilder_.get().putExtra("newsid", newsid);
        // Falls back to an empty title when no details have loaded.
        intentBuilder_.get().putExtra("newstitle", detialBeans != null ? detialBeans.get(0).cellphonetlilte : "");
        intentBuilder_.start();
    }


    class showListener implements Response.Listener<String> {

        @Override
        public void onResponse(String response) {
            BaseBean<SmsSendcodeBean> baseBean = JSON.parseObject(response, new TypeReference<BaseBean<SmsSendcodeBean>>() {
            });
            if (baseBean.verification) {
                ToastUtil.showToast(baseBean.data.get(0).msg);
            }
        }

    }


    @SuppressLint("SimpleDateFormat")
    @Click
    void other() {

        YtCore.init(this);

        ShareData shareData = new ShareData();

        // 是否展示应用内分享

        shareData.setAppShare(false);
        // The share button becomes visible only in contentLayout, and both ways into it set
        // detialBeans to a non-empty list first, so the first entry exists here.
        shareData.setDescription(detialBeans.get(0).notes + "");
        shareData.setTitle(detialBeans.get(0).cellphonetlilte + "");

        shareData.setText(detialBeans.get(0).notes + "");
        // The first image found in the body is shared; with no images, App.defaultShareImg is
        // used.
        List<String[]> imgs = detialBeans.get(0).getImageList(detialBeans.get(0).bodys);
        if (imgs.size() != 0) {
            String[] imgStr = imgs.get(0);
            if (imgStr.length != 0) {
                shareData.setImage(1, imgStr[0]);
            } else {
                shareData.setImage(1, App.defaultShareImg);
            }
        } else {
            shareData.setImage(1, App.defaultShareImg);
        }

        // The publish time is today's date in yyyy-MM-dd form, not the article's update time.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Long timestamp = System.currentTimeMillis();
        String date = formatter.format(timestamp);

        shareData.setPublishTime(date);
        shareData.setTargetId(String.valueOf(100));

        shareData.setTargetUrl(detialBeans.get(0).url);


        ShareDialog dialog = new ShareDialog(this, shareData);
        if (!dialog.isShowing()) {
            dialog.show();
        }


    }

    @Override
    protected void onResume() {
        super.onResume();

        if (App.getInstance().isLogin()) {
            // Goanywhere.loginurl holds an address still waiting for login; once the user is
            // logged in, it gets the same signed uid as the survey address and is loaded in the
            // survey view.
            String url = Goanywhere.loginurl;

            try {
                if (url != null) {
                    String Sign = Algorithm.DesEncrypt(App.getInstance().getUser_2().userid, DES_KEY);

                    String tp = "";
                    if (Goanywhere.loginurl.contains("?"))
                        tp = "&uid=";
                    else
                        tp = "?uid=";


                    Goanywhere.loginurl = Goanywhere.loginurl + tp + Sign;
                    webSurvey.loadUrl(Goanywhere.loginurl);
                    // Cleared after loading so later resumes don't load it again.
                    Goanywhere.loginurl = null;
                }
            } catch (Exception e) {
            }

        }


    }

}
