/*
 * Loads one article by id and moves the screen through MultiStateView. It shows loading while the
 * request runs, content once setData has filled the views, empty for a reply with no record, and
 * error on a network failure, where retry calls getData again. The loaded GetNewsDetialRsp is kept
 * in data and shared by the click handlers and the broadcast receiver. They check it for null
 * because taps can come before the reply. A gift text from the reply or from a comment broadcast
 * goes through goldHandler to show a short-lived GoldDialog.
 */
package com.evvovo.news;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvovo.App;
import com.evvovo.BaseConstant;
import com.evvovo.MainActivity;
import com.evvovo.R;
import com.evvovo.adapter.NewsListTopAdapter;
import com.evvovo.base.SlidingActivity;
import com.evvovo.dialog.DiscussDialog;
import com.evvovo.dialog.FontDialog;
import com.evvovo.dialog.GoldDialog;
import com.evvovo.dialog.ShareNewsDialog;
import com.evvovo.htmlTools.HtmlParser;
import com.evvovo.htmlTools.Js2JavaInterface;
import com.evvovo.htmlTools.TWebView;
import com.evvovo.htmlTools.TWebViewClient;
import com.evvovo.mine.LoginActivity;
import com.evvovo.multiStateLayout.MultiStateView;
import com.evvovo.requestbean.GetNewsDetialReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetNewsDetialRsp;
import com.evvovo.share.ShareData;
import com.evvovo.share.ShareType;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.tools.AdreadAddUtils;
import com.evvovo.tools.TimeType;
import com.evvovo.view.NoScrollListView;

/**
 * One news article: title, source and time, the body in a web view (a tap on a picture opens it
 * full screen), related news, a tip for the article's reporter and the comment bar (write a
 * comment, open the comment list). "more" opens the text-size and collect panel.
 * Opened with the article's id under BaseConstant.NEWS_ID (a String, or an int from web pages),
 * or by an xyrbnewsdetail://?id= link; an ad opens it with isAdReadAdd and the ad's id.
 */
public class NewsDetailsActivity extends SlidingActivity implements View.OnClickListener {
    private MultiStateView mMultiStateView;
    private TextView title, origin, pinglun, reward;
    private TWebView webView;
    private NoScrollListView relateList;
    private NewsListTopAdapter relateAdapter;
    private String newsid;
    private boolean isFromScheme;
    /**
     * Null until the first successful reply. FontDialog's callback and the comment receiver change
     * it in place.
     */
    GetNewsDetialRsp data;
    /** Action of the comment broadcast (DiscussDialog, DiscussActivity): one comment more or less. */
    String REFRESHDATA = "REFRESHDATA";

    /**
     * Each message carries the gift text in obj. The dialog is shown, and 1500 ms later cancelled,
     * only if the activity is not finishing at that moment.
     */
    @SuppressLint("HandlerLeak")
    private Handler goldHandler = new Handler() {
        public void handleMessage(Message msg) {
            final GoldDialog dialog = new GoldDialog(NewsDetailsActivity.this, msg.obj.toString());
            if (!isFinishing()) {
                dialog.show();
            }
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (!isFinishing()) {
                        dialog.cancel();
                    }
                }
            }, 1500);
        }
    };

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);
        // The id is read as an Object and turned into text because web pages pass an int and other
        // screens a String: both 123 and "123" give the newsid "123".
        Object id = getIntent().getExtras() == null ? null : getIntent().getExtras().get(BaseConstant.NEWS_ID);
        newsid = id == null ? null : String.valueOf(id);
        Uri uri = getIntent().getData();
        // A link's id replaces any id from the extras, and isFromScheme makes back start
        // MainActivity.
        if ("xyrbnewsdetail".equals(getIntent().getScheme()) && uri != null) {
            isFromScheme = true;
            newsid = uri.getQueryParameter("id");
        }
        // The ad read is counted only for a logged-in user.
        if (getIntent().getBooleanExtra("isAdReadAdd", false) && App.getInstance().isLogin()) {
            new AdreadAddUtils(this).setAddreadAdd(getIntent().getStringExtra("AD_ID_KEY"));
        }
        mMultiStateView = (MultiStateView) findViewById(R.id.mMultiStateView);
        // Retry is wired once, here; getData switches back to the loading view before each
        // attempt.
        mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
        title = (TextView) findViewById(R.id.title);
        origin = (TextView) findViewById(R.id.origin);
        pinglun = (TextView) findViewById(R.id.pinglun);
        reward = (TextView) findViewById(R.id.reward);
        webView = (TWebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // The default font size comes from App's stored size, the same number TextSizeActivity
        // matches its rows against.
        webView.getSettings().setDefaultFontSize(App.getInstance().getSize());
        webView.addJavascriptInterface(new Js2JavaInterface(this), HtmlParser.Js2JavaInterfaceName);
        webView.setWebViewClient(new TWebViewClient(this, webView, true));
        relateList = (NoScrollListView) findViewById(R.id.relateList);
        relateAdapter = new NewsListTopAdapter();
        relateList.setAdapter(relateAdapter);
        // All six buttons share the one onClick switch below.
        for (int viewId : new int[]{R.id.back, R.id.more, R.id.shareTop, R.id.shuo, R.id.pinglun, R.id.reward}) {
            findViewById(viewId).setOnClickListener(this);
        }
        // Registered before the first request, so comment broadcasts arriving while the article
        // loads still reach the receiver; it is unregistered in onDestroy.
        registerReceiver(receiver, new IntentFilter(REFRESHDATA));
        getData();
    }

    void getData() {
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        GetNewsDetialReq req = new GetNewsDetialReq();
        req.newsid = newsid;
        if (App.getInstance().isLogin()) {
            req.userid = App.getInstance().getLoginUser().userid;
        }
        App.getInstance().requestJsonData(req, new dataListener(), new errorListener());
    }

    class dataListener implements Response.Listener<BaseBeanRsp<GetNewsDetialRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<GetNewsDetialRsp> response) {
            // A state above 0 with at least one record counts as success, and only the first
            // record is used.
            if (response.state > 0 && response.data != null && response.data.size() > 0) {
                setData(response.data.get(0), response.gift);
            } else {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            }
        }
    }

    class errorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        }
    }

    void setData(GetNewsDetialRsp detail, String gift) {
        data = detail;
        title.setText(detail.title);
        // With a source, the source comes first, followed by two spaces and the release time
        // formatted as yyyy-MM-dd HH:mm. Without a source, only the time shows.
        origin.setText((detail.newsorigin == null ? "" : detail.newsorigin + "  ")
                + TimeType.getDate(detail.releasetime, "yyyy-MM-dd HH:mm"));
        // A null body loads an empty page.
        webView.loadData(detail.bodys == null ? "" : detail.bodys);
        pinglun.setText(String.valueOf(detail.commentnum));
        // The tip button shows only when the article has a reporter id above 0.
        reward.setVisibility(detail.reporterid > 0 ? View.VISIBLE : View.GONE);
        if (detail.relatenews != null && detail.relatenews.size() > 0) {
            relateAdapter.notifyData(detail.relatenews);
            relateList.setVisibility(View.VISIBLE);
        } else {
            relateList.setVisibility(View.GONE);
        }
        // Content is shown only after every field has been filled.
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        // Posting through goldHandler makes the dialog open after this method returns. Guests and
        // an empty gift text get no dialog.
        if (App.getInstance().isLogin() && gift != null && !gift.equals("")) {
            Message message = new Message();
            message.obj = gift;
            goldHandler.sendMessage(message);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.more:
                if (data != null) {
                    // The panel needs the loaded article. Its callback writes the collect flag
                    // back into data, keeping data in step with the panel.
                    new FontDialog(this, webView, data, new FontDialog.UpdateData() {
                        @Override
                        public void update(int isCollect) {
                            data.iscollection = isCollect;
                        }
                    }).show();
                }
                break;
            case R.id.shareTop:
                if (data == null) {
                    Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
                } else {
                    ShareData shareData = ShareData.initShareData(this, data.title, data.notes, data.breviaryimges, data.shareurl);
                    new ShareNewsDialog(this, shareData, newsid, ShareType.TYPE_NEWS).show();
                }
                break;
            case R.id.shuo:
                // REFRESHDATA is passed as the broadcast action, which is the one the receiver
                // below listens for to update the count.
                new DiscussDialog(this, newsid, null, "-1", REFRESHDATA).show();
                break;
            case R.id.pinglun:
                Intent discuss = new Intent(this, DiscussActivity.class);
                discuss.putExtra(BaseConstant.NEWS_ID, newsid);
                IntentUtils.getInstance().startActivity(this, discuss);
                break;
            case R.id.reward:
                // Guests are sent to log in first. A logged-in user gets nothing until the article
                // has loaded.
                if (!App.getInstance().isLogin()) {
                    IntentUtils.getInstance().startActivity(this, new Intent(this, LoginActivity.class));
                } else if (data != null) {
                    Intent award = new Intent(this, ReporterAwardActivity.class);
                    award.putExtra("reporterid", data.reporterid);
                    award.putExtra("reporterhead", data.reporterhead);
                    award.putExtra("reportername", data.reportername);
                    // Integer.parseInt throws NumberFormatException unless newsid is numeric text.
                    award.putExtra("newsid", Integer.parseInt(newsid));
                    startActivity(award);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (data != null) {
                // With del set to true one comment is subtracted, otherwise one is added: a count
                // of 12 becomes 11 or 13.
                data.commentnum += intent.getBooleanExtra("del", false) ? -1 : 1;
                pinglun.setText(String.valueOf(data.commentnum));
            }
            // The same broadcast may carry a gift text under the REFRESHDATA key; it is shown like
            // the gift from the article reply.
            if (intent.getStringExtra(REFRESHDATA) != null) {
                Message message = new Message();
                message.obj = intent.getStringExtra(REFRESHDATA);
                goldHandler.sendMessage(message);
            }
        }
    };

    @Override
    public void onBackPressed() {
        // When the screen was opened from a link, back first starts MainActivity and then closes
        // this screen as usual.
        if (isFromScheme) {
            startActivity(new Intent(this, MainActivity.class));
        }
        super.onBackPressed();
    }
}
