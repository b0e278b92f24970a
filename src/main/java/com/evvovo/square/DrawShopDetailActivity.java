/*
 * Shows one merchant's details. onCreate reads the merchant id from the shopDetails int extra,
 * defaulting to 0, and requests the merchant record. The reply listener then fills the logo, name,
 * address, work time, description WebView and stored phone number from the first record. The phone
 * icon starts a call with that number only when CALL_PHONE is granted. A MultiStateView goes from
 * loading to content on any reply or to error on failure, where retry calls getData again.
 */
package com.evvovo.square;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.base.BaseAppcompatActivity;
import com.evvovo.multiStateLayout.MultiStateView;
import com.evvovo.requestbean.GetDrawShopDetailReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetDrawShopDetailRsp;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.ScreenUtil;
import com.evvovo.tools.SingleUtil;

/**
 * 奖品列表 商户详情
 */
public class DrawShopDetailActivity extends BaseAppcompatActivity implements View.OnClickListener {
    private ImageView shopicon;
    private TextView shopname;
    private TextView shopaddress;
    private TextView shoptime;
    private ImageView shoptel;
    private WebView shopinstructions;
    private MultiStateView mMultiStateView;
    /**
     * Phone number from the last successful reply, used to build the tel: URI for the call.
     */
    String number;
    /**
     * Merchant id sent in the request; DrawDetailActivity passes its record's MerchantID under the
     * shopDetails key.
     */
    int MerchantID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw_shop_detail);
        MerchantID = getIntent().getIntExtra("shopDetails", 0);


        TextView topTitle= (TextView) findViewById(R.id.topTitle);
        TextView back= (TextView) findViewById(R.id.back);
        topTitle.setText("商户详情");
        back.setOnClickListener(this);


        mMultiStateView = (MultiStateView) findViewById(R.id.mMultiStateView);
        shopinstructions = (WebView) findViewById(R.id.shopinstructions);
        shoptime = (TextView) findViewById(R.id.shoptime);
        shopaddress = (TextView) findViewById(R.id.shopaddress);
        shopname = (TextView) findViewById(R.id.shopname);
        shopicon = (ImageView) findViewById(R.id.shop_icon);
        shoptel = (ImageView) findViewById(R.id.shoptel);


        shoptel.setOnClickListener(this);
        //显示加载状态布局 MultiStateView.VIEW_STATE_LOADING
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        //错误信息点击布局后 继续加载数据
        mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                getData();
            }
        });


        setWebView(shopinstructions);

        getData();

    }

    /**
     * 联网获取后的数据
     */

    void getData() {

        // MerchantID is the only request field set. detailListenerListener handles the reply and
        // dataListError a failure, and both onCreate and the retry button call this method.
        GetDrawShopDetailReq drawDetailReq = new GetDrawShopDetailReq();
        drawDetailReq.MerchantID = MerchantID;

        App.getInstance().requestJsonData(drawDetailReq, new detailListenerListener(), new dataListError());
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.back:
                // Back simply finishes this screen and opens nothing else.
                finish();
                break;
            case R.id.shoptel:

                // 拨打电话
                Intent intent2= new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                //ContextCompat.checkSelfPermission 方法 检查是否已经申请权限 返回权限状态(0为允许)
                if (ContextCompat.checkSelfPermission(DrawShopDetailActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    // Without the permission the tap does nothing, because no permission request
                    // is made here.
                    startActivity(intent2);
                }
                break;

            default:
                break;

        }

    }

    /**
     *
     * 设置webview
     */
    private void setWebView(WebView webView2) {
        webView2.getSettings().setSupportZoom(true);
        webView2.getSettings().setBuiltInZoomControls(false);
        webView2.getSettings().setDefaultTextEncodingName("utf-8");
        webView2.getSettings().setSupportMultipleWindows(true);
        webView2.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView2.getSettings().setJavaScriptEnabled(true);//启用js
        webView2.getSettings().setDefaultFontSize(14);
        webView2.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);//设置缓存
        webView2.setWebChromeClient(wcc);

        // wvc keeps link navigation inside this WebView and sends tel: links to the dialer.
        webView2.setWebViewClient(wvc);
    }

    /**
     * 加载时注入js 调整段落行高
     */
    WebChromeClient wcc=new WebChromeClient(){


        String js = " var plist = document.getElementsByTagName(\"p\");"+"for(var i=0;i<plist.length;i++){" +
                "plist.item(i).style.line-height = \"200%\";"+
                "}";
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

             // This runs on every progress callback, so the script is sent again several times
             // during a single page load.
             view.loadUrl("javascript:" + js);

        }

    };

    WebViewClient wvc =new WebViewClient(){
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // A phone link opens the dialer; every other link is loaded in this same WebView and
            // reported as handled.
            if (url.startsWith("tel:")) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                return true;
            }
            webView.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);

        }

        // Empty override: the superclass method is not called for each resource load.
        @Override
        public void onLoadResource(WebView webView, String s) {

        }
    };



    /**
     * On a state-1 reply, the logo is resized to a square two-ninths of the screen width (for
     * example, (1080 / 9) * 2 = 240 px). If data is non-empty, the views are filled from its first
     * record. The content state is shown for every reply, including one whose state is not 1.
     */
    private class detailListenerListener implements Response.Listener<BaseBeanRsp<GetDrawShopDetailRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetDrawShopDetailRsp> baseDataString) {
            //处理展示返回数据

            if (baseDataString.state == 1) {
                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) shopicon.getLayoutParams();
                layoutParams1.width = (ScreenUtil.getScreenWidth(DrawShopDetailActivity.this) / 9) * 2;
                layoutParams1.height = (ScreenUtil.getScreenWidth(DrawShopDetailActivity.this) / 9) * 2;
                if (baseDataString.data != null && baseDataString.data.size() > 0) {
                    GlideTools.GlideRound(baseDataString.data.get(0).indexImg, shopicon, R.drawable.bg_shop_icon);
                    shopname.setText(baseDataString.data.get(0).name);
                    shopaddress.setText(baseDataString.data.get(0).address);
                    shoptime.setText(baseDataString.data.get(0).worktime);
                    shopinstructions.loadDataWithBaseURL(null, SingleUtil.getSing_Column(baseDataString.data.get(0).bewrite), "text/html", "UTF-8", null);
                    shopname.setText(baseDataString.data.get(0).name);
                    number = baseDataString.data.get(0).tel;

                }

            }
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
    }
    /**
     * Any failed request shows the error layout, whose retry button runs getData again.
     */
    private class dataListError implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        }
    }
}
