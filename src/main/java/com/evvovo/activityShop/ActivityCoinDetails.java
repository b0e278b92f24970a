/*
 * Shows one item that can be bought with points. After the views are bound, afterView sizes the
 * picture and sets up the WebView, then requests the goods detail for goodid; the user id is sent
 * only when the user is logged in. goodsDetailsListener fills the views from the first record
 * returned and keeps that record in detialBean. It also sets the exchange button's state from
 * isDuihuan, stock and the user's points. The button's handler, bug, reads detialBean, so the
 * button starts disabled and only the listener can enable it. onDestroy cancels requests made with
 * this activity.
 */
package com.evvovo.activityShop;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.belranex.xydaily.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evvovo.App;
import com.evvovo.activityFind.ActivitySubmitOrder_;
import com.evvovo.activityUser.ActivityLogin_;
import com.evvovo.network.GetData;
import com.evvovo.requestbean.BeanGetGoodsDetial;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetGoodsDetialBean;
import com.evvovo.responbean.GetGoodsListBean;
import com.evvovo.tools.ActivityManger;
import com.evvovo.tools.ToastUtil;
import com.evvovo.view.MScrollView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 兑换详情
 */
@EActivity(R.layout.activity_coin_details)
public class ActivityCoinDetails extends Activity {

    /**
     * True when the screen shows an exchange that is already made (ActivityCoinPay passes true).
     * In that case the code section is shown, the order section is hidden and the button becomes a
     * disabled label.
     */
    @Extra("isDuihuan")
    boolean isDuihuan;

    /**
     * Shown in the code view once the detail arrives; it is set only by callers that open an
     * existing exchange.
     */
    @Extra("orderid")
    String orderid;

    @ViewById
    ImageView indexpic;
    @ViewById
    CheckedTextView isTui, isTuan, day, hour, min, sec;
    @ViewById
    TextView purchaseinfo, order, code;

    @ViewById
    WebView web;

    @ViewById
    MScrollView scrollView;
    /**
     * Goods id sent in the detail request; it stays 0 when no extra is supplied.
     */
    @Extra("goodid")
    int goodid;
    /**
     * The options and the loader are built in afterView before the request is sent, so the
     * listener can use them.
     */
    DisplayImageOptions options;
    ImageLoader loader;
    @ViewById
    LinearLayout topBug, purchaseinfo_layout, buyLinearLayout, code_linear, order_linear, goods_linear;
    /**
     * Looked up by id in initView rather than injected; it stays disabled until the detail
     * response sets its state.
     */
    TextView btnBug;

    @AfterViews
    void afterView() {
        // The placeholder icon shows while loading, for an empty URL and on failure. RGB_565 uses
        // 2 bytes per pixel instead of the 4 used by ARGB_8888, which halves bitmap memory.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.moren_icon).showImageForEmptyUri(R.drawable.moren_icon).showImageOnFail(R.drawable.moren_icon).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        loader = ImageLoader.getInstance();
        initView();
        ActivityManger.addActivity(this);

        // For a completed exchange, the code block replaces the order block before any data
        // arrives.
        if (isDuihuan) {
            code_linear.setVisibility(View.VISIBLE);
            order_linear.setVisibility(View.GONE);
            goods_linear.setVisibility(View.VISIBLE);
        }
        // Sent only after initView, because the listener writes into web, btnBug and the image
        // view.
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        // 请求网络
        BeanGetGoodsDetial bean = new BeanGetGoodsDetial();
        // Anonymous users send no userid, but the goods detail is still requested.
        if (App.getInstance().isLogin()) {
            bean.userid = App.getInstance().getUser_2().userid;
        }
        bean.goodid = goodid;
        bean.picwidth = App.getScreenWidth();
        // The requested picture height is half the screen width, e.g. 1080 wide gives 540.0, which
        // matches the 2:1 box set in initView.
        bean.picheight = App.getScreenWidth() * 0.5;
        // onDestroy calls requestCancle with this same activity.
        App.getInstance().requestData(this, this,
                GetData.GetGoodsDetial, bean,
                new goodsDetailsListener());
    }

    private void initView() {
        // Edits the existing layout params in place to make a 2:1 box, e.g. width 1080 gives
        // height 540. The cast assumes the image sits in a LinearLayout.
        LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) indexpic.getLayoutParams();
        lParams.width = App.getScreenWidth();
        lParams.height = (int) (lParams.width * 0.5);
        btnBug = (TextView) findViewById(R.id.bug);
        btnBug.setOnClickListener(new bug());
        btnBug.setEnabled(false);
        // Scrolls 20 pixels down and gives the scroll view focus when the screen opens.
        scrollView.smoothScrollTo(0, 20);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.requestFocus();
        setWebView(web);
    }

    /**
     * Zoom is allowed but the on-screen zoom buttons are not shown. JavaScript is enabled so that
     * wcc's script can run on the loaded description.
     */
    private void setWebView(WebView web) {
        web.getSettings().setSupportZoom(true);
        web.getSettings().setBuiltInZoomControls(false);
        web.getSettings().setDefaultTextEncodingName("utf-8");
        web.getSettings().setSupportMultipleWindows(true);

        web.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // 设置WebView属性，能够执行Javascript脚本
        web.setWebChromeClient(wcc);
    }

    /**
     * Injects its script through a javascript: URL on every progress update, so the script runs
     * again and again while the page loads rather than once at the end.
     */
    WebChromeClient wcc = new WebChromeClient() {
        String js = " var plist = document.getElementsByTagName(\"p\");" +
                "for(var i=0;i<plist.length;i++){" +
                "plist.item(i).style.line-height = \"200%\";" +
                "}";

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            view.loadUrl("javascript:" + js);
        }
    };

    /**
     * Wraps an HTML fragment in a full page whose style limits images to the view width and keeps
     * their aspect ratio. The source is joined by string concatenation, so a null source appears
     * as the text null.
     */
    public String getSing_Column(String source) {
        String head = "<html><head><style type=\"text/css\">" +
                "img{max-width:100%;height:auto;} " +
                "</style></head><body>";
        String tail = "</body></html>";
        return head + source + tail;
    }

    @Click
    void back() {
        finish();
    }

    /**
     * Set only by a successful response that is not empty; bug.onClick reads it.
     */
    private GetGoodsDetialBean detialBean;
    List<GetGoodsListBean> goodsAll = new ArrayList<GetGoodsListBean>();

    /**
     * 商品详情
     */
    class goodsDetailsListener implements Response.Listener<String> {

        @Override
        public void onResponse(String response) {
            // Parses the response into the BaseBean wrapper; only the first element of data is
            // used.
            BaseBean<GetGoodsDetialBean> bean = JSON.parseObject(response, new TypeReference<BaseBean<GetGoodsDetialBean>>() {
            });
            // If verification fails or data is null, the screen stays as it was with no message.
            // Only an empty list shows the no-data toast.
            if (bean.verification && bean.data != null) {
                if (bean.data.size() > 0) {
                    detialBean = bean.data.get(0);
                    loader.displayImage(detialBean.indexpic, indexpic, options);
                    ((TextView) findViewById(R.id.salePirce)).setText(detialBean.Integral + "");
                    ((TextView) findViewById(R.id.marketPrice)).setVisibility(View.GONE);
                    ((TextView) findViewById(R.id.marketPrice)).setText("积分：" + detialBean.Integral + "");
                    ((TextView) findViewById(R.id.marketPrice)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    ((TextView) topBug.findViewById(R.id.salePirce)).setText("¥" + detialBean.salePirce);
                    ((TextView) topBug.findViewById(R.id.marketPrice)).setText("¥" + detialBean.marketPrice + "");
                    ((TextView) topBug.findViewById(R.id.marketPrice)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    ((TextView) findViewById(R.id.name)).setText(detialBean.name);
                    ((TextView) findViewById(R.id.intro)).setText(detialBean.intro);
                    // A null base URL loads the page under a blank origin. The UTF-8 here matches
                    // the default encoding set in setWebView.
                    web.loadDataWithBaseURL(null, getSing_Column(detialBean.description), "text/html", "UTF-8", null);
                    // 兑换区添加内容
                    if (detialBean.purchaseinfo.isEmpty()) {
                        // When purchaseinfo is empty the whole section is hidden. purchaseinfo
                        // must not be null, because isEmpty is called on it.
                        purchaseinfo_layout.setVisibility(View.GONE);
                    } else {
                        purchaseinfo.setText(detialBean.purchaseinfo);
                    }

                    // Fixed tags for points items: the exchange-by-points tag is checked and the
                    // no-refund tag is unchecked.
                    isTuan.setChecked(true);
                    isTuan.setText("积分兑换");
                    isTui.setChecked(false);
                    isTui.setText("不支持退款");
                    code.setText(orderid);
                    // Puts the purchase info on one line and the exchange address on the next.
                    order.setText(detialBean.purchaseinfo + "\n" + "兑换地址：" + detialBean.address);

                    // The button state is chosen in this order: already exchanged, then stock of
                    // exactly 0, then the user's points against the price. Only the last branch
                    // can enable the button.
                    if (isDuihuan) {
                        btnBug.setEnabled(false);
                        btnBug.setText("已兑换");
                        btnBug.setBackgroundResource(R.drawable.jb_btn01);
                    } else if (detialBean.stock == 0) {
                        btnBug.setEnabled(false);
                        btnBug.setText("已抢光");
                        btnBug.setBackgroundResource(R.drawable.jb_btn01);
                    } else {
                        // getUser_2 is called here without a login check, unlike in getData. For
                        // example, 500 points against a price of 300 enables the button, while 200
                        // disables it.
                        if (App.getInstance().getUser_2().priceNum >= detialBean.Integral) {
                            // 积分足够
                            btnBug.setEnabled(true);
                            // The enabled state keeps the layout's background; only the disabled
                            // states switch to jb_btn01.
                            btnBug.setText("立即兑换");
                        } else {
                            // 积分不足
                            btnBug.setEnabled(false);
                            btnBug.setText("积分不足");
                            btnBug.setBackgroundResource(R.drawable.jb_btn01);
                        }
                    }
                } else {
                    ToastUtil.showToast("没有数据");
                }
            }
        }
    }

    /**
     * If the user is logged out, it opens login. Otherwise it checks points again against the
     * current cached user, then opens the order screen or shows a not-enough-coins toast.
     */
    class bug implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (App.getInstance().isLogin()) {
                if (App.getInstance().getUser_2().priceNum >= detialBean.Integral) {
                    // 积分足够
                    if (App.getInstance().isLogin()) {
                        ActivitySubmitOrder_.IntentBuilder_ builder = new ActivitySubmitOrder_.IntentBuilder_(ActivityCoinDetails.this);
                        builder.get().putExtra("intro", detialBean.intro);
                        builder.get().putExtra("salePirce", detialBean.salePirce);
                        // The whole detail bean is put in the intent, so GetGoodsDetialBean must
                        // be Serializable or Parcelable for putExtra to accept it.
                        builder.get().putExtra("GetGoodsDetialBean", detialBean);
                        builder.start();
                    }
                } else {
                    // 积分不足
                    App.getInstance().showToast("您的金币不足，快去赚取吧！");
                }

            } else {
                ActivityLogin_.intent(ActivityCoinDetails.this).start();
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests first, so the listener does not write into views of a destroyed
        // activity.
        App.getInstance().requestCancle(this);
        super.onDestroy();
    }

}
