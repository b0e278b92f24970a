/*
 * Shows one prize draw. The draw id comes from the intent extras or, when the screen is opened
 * through an xyrbdrawdetail link, from the link's id query parameter. The screen requests the draw
 * detail and fills the picture pager, prize list, introduction WebView, state button and merchant
 * block from the first record returned. The response listener stores that record in drawDetailRsp
 * and the whole list in drawAwardList, and the share, winner, merchant and state-button handlers
 * read those fields. Until a successful reply arrives, those handlers show a failure toast or do
 * nothing. A MultiStateView switches between loading, error and content, and its retry button
 * repeats the request.
 */
package com.evvovo.square;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jude.rollviewpager.RollPagerView;
import com.umeng.socialize.UMShareAPI;
import com.evvovo.App;
import com.evvovo.MainActivity;
import com.evvovo.R;
import com.evvovo.adapter.DrawDetailAdapter;
import com.evvovo.adapter.DrawDetailPicAdapter;
import com.evvovo.base.BaseAutoLayoutActivity;
import com.evvovo.dialog.GoldDialog;
import com.evvovo.dialog.ShareNewsDialog;
import com.evvovo.mine.LoginActivity;
import com.evvovo.multiStateLayout.MultiStateView;
import com.evvovo.requestbean.GetDrawDetailReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetDrawDetailRsp;
import com.evvovo.responbean.GetDrawListRsp;
import com.evvovo.share.ShareData;
import com.evvovo.share.ShareType;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.tools.AdreadAddUtils;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.ScreenUtil;
import com.evvovo.tools.SingleUtil;
import com.evvovo.view.NoScrollListView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DrawDetailActivity extends BaseAutoLayoutActivity implements View.OnClickListener {

    /**
     * Intent extra keys read in onCreate: callers put the draw id under DRAWID, and the STATE
     * extra is read into state with a default of 0.
     */
    public static String DRAWID = "drawid";
    public static String STATE = "state";
    private TextView other;
    /**
     * Draw id sent in the detail request and passed on to WinnerActivity; a scheme link's id
     * parameter overrides the extra.
     */
    String drawid;
    int state;
    private ImageView shopicon;
    private TextView shopname;
    private TextView shopaddress;
    private TextView shoptype;
    private TextView shoptime;
    private TextView shoptel;
    private TextView starttime;
    private WebView shopinstructions;
    private TextView winner;
    /**
     * Full data list from the last successful reply; the state button copies the draw fields of
     * its first element into the bean it passes to ShakeActivity.
     */
    ArrayList<GetDrawDetailRsp> drawAwardList;
    private NoScrollListView listView;
    private WebView webInstructions;
    private MultiStateView mMultiStateView;
    /**
     * First record from the last successful reply. It stays null until then, and the share, winner
     * and merchant handlers check for that before using it.
     */
    GetDrawDetailRsp drawDetailRsp;
    private DrawDetailPicAdapter pictureAdapter;
    private FrameLayout adpicture;
    int MerchantID;
    private DrawDetailAdapter adapter;
    private LinearLayout stateLinear;
    private TextView stateBtn;
    /**
     * Merchant phone number from the reply, used to build the tel: URI for the call action.
     */
    String number;
    /**
     * True when the screen was opened from the scheme link; back navigation then also opens
     * MainActivity.
     */
    boolean isFromScheme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw_award_list);
        // The ad id extra is reported through AdreadAddUtils only when the launching intent sets
        // isAdReadAdd and the user is logged in.
        if (getIntent().getBooleanExtra("isAdReadAdd",false)){
            if (App.getInstance().isLogin()){
                new AdreadAddUtils(this).setAddreadAdd(getIntent().getStringExtra("AD_ID_KEY"));
            }
        }
        drawid = getIntent().getStringExtra(DRAWID);
        state = getIntent().getIntExtra(STATE, 0);
        String action = getIntent().getScheme();
        Uri data = getIntent().getData();
        // On a scheme launch the id query parameter replaces any drawid extra. A
        // NullPointerException there is swallowed, which leaves drawid as it was read from the
        // extras.
        if (action != null &&action.equals("xyrbdrawdetail") && data != null) {
            isFromScheme = true;
            try {
                drawid = data.getQueryParameter("id");
            }catch (NullPointerException e){

            }
        }
        TextView topTitle = (TextView) findViewById(R.id.topTitle);
        TextView back = (TextView) findViewById(R.id.back);
        other = (TextView) findViewById(R.id.other);
        back.setOnClickListener(this);
        topTitle.setText("奖品一览");
        other.setVisibility(View.VISIBLE);
        other.setBackgroundResource(R.drawable.fenxiang);
        other.setOnClickListener(this);

        mMultiStateView = (MultiStateView) findViewById(R.id.mMultiStateView);
        stateLinear = (LinearLayout) findViewById(R.id.state_Linear);
        stateBtn = (TextView) findViewById(R.id.stateBtn);
        webInstructions = (WebView) findViewById(R.id.webInstructions);
        listView = (NoScrollListView) findViewById(R.id.listView);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.pictureLayout);
        TextView merchantdetails = (TextView) findViewById(R.id.merchantdetails);
        adpicture = (FrameLayout) findViewById(R.id.ad_picture);
        RollPagerView mRollViewPager = (RollPagerView) findViewById(R.id.pager);

        mMultiStateView = (MultiStateView) findViewById(R.id.mMultiStateView);
        shopinstructions = (WebView) findViewById(R.id.shopinstructions);
        shoptime = (TextView) findViewById(R.id.shoptime);
        shopaddress = (TextView) findViewById(R.id.shopaddress);
        shoptype = (TextView) findViewById(R.id.shoptype);
        shopname = (TextView) findViewById(R.id.shopname);
        shopicon = (ImageView) findViewById(R.id.shop_icon);
        shoptel = (TextView) findViewById(R.id.shoptel);
        starttime = (TextView) findViewById(R.id.starttime);
        winner = (TextView) findViewById(R.id.winner);
        winner.setOnClickListener(this);
        shoptel.setOnClickListener(this);
        stateBtn.setOnClickListener(this);
        merchantdetails.setOnClickListener(this);
        // Starts in the loading state. The response listener moves to content for every reply,
        // even one whose state is not 1, and the error listener moves to error.
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        //错误信息点击布局后 继续加载数据
        mMultiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                getData();
            }
        });

        adapter = new DrawDetailAdapter();
        listView.setAdapter(adapter);

        // The picture frame is as wide as the screen and 40% as tall; for example, a 1080 px wide
        // screen gives 1080 x (int)(1080 * 0.4) = 432 px.
        LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) frameLayout.getLayoutParams();
        layoutParam.width = ScreenUtil.getScreenWidth(this);
        layoutParam.height = (int) ((float) layoutParam.width * 0.4);

        pictureAdapter = new DrawDetailPicAdapter();
        mRollViewPager.setHintView(null);

        mRollViewPager.setAdapter(pictureAdapter);

        setWebView(webInstructions);
        getData();
    }

    /**
     * Sends drawid through App.requestJsonData. luckListenerListener handles the parsed reply and
     * errListener a failed request. Both onCreate and the retry button call this, so each call is
     * a fresh request.
     */
    void getData() {

        GetDrawDetailReq getDrawDetailReq = new GetDrawDetailReq();
        getDrawDetailReq.drawid = drawid;
        App.getInstance().requestJsonData(getDrawDetailReq, new luckListenerListener(), new errListener());

    }

    /**
     * Hands the record's detailimg list to the pager adapter.
     */
    void setPicture(GetDrawDetailRsp drawDetailRsp) {
        pictureAdapter.notifyData(drawDetailRsp.detailimg);
    }

    /**
     * Sets up the introduction WebView: JavaScript on, zoom allowed without built-in controls,
     * utf-8 default encoding, a 14 px default font and the default cache mode. It also attaches
     * wcc so the paragraph script is injected while each page loads.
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
    }

    /**
     * On every progress update this client loads a javascript: URL whose script loops over all p
     * elements and assigns them a 200% line height, so the script is sent several times during one
     * load rather than once.
     */
    WebChromeClient wcc = new WebChromeClient() {

        String js = " var plist = document.getElementsByTagName(\"p\");"+"for(var i=0;i<plist.length;i++){" +
                "plist.item(i).style.line-height = \"200%\";"+
                "}";
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            view.loadUrl("javascript:" + js);
        }
    };

    @Override
    public void onClick(View v) {

        // Dispatches on view id. winner and merchantdetails do nothing until a reply has set
        // drawDetailRsp, and the merchant screen receives the record's MerchantID under the
        // shopDetails key.
        switch (v.getId()){
            case R.id.back:
                onBackPressed();
                break;
            case R.id.other:
                initShare();
                break;
            case R.id.winner:
                if (drawDetailRsp == null) break;
                Intent intent = new Intent(DrawDetailActivity.this, WinnerActivity.class);
                intent.putExtra("drawid", drawid);
                intent.putExtra("title", drawDetailRsp.title);
                startActivity(intent);
                break;
            case R.id.shoptel:

                // The call starts only if CALL_PHONE is already granted; otherwise the tap does
                // nothing, because no permission request is made here.
                Intent intent1= new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                //ContextCompat.checkSelfPermission 方法 检查是否已经申请权限 返回权限状态(0为允许)
                if (ContextCompat.checkSelfPermission(DrawDetailActivity.this, Manifest.permission.CALL_PHONE) == 0) {
                    startActivity(intent1);
                }
                break;
            case R.id.stateBtn:

                // The button text acts as the state flag: only state 1 sets 进行中!, so taps on ended
                // or unloaded draws are ignored. A logged-in user gets ShakeActivity with the
                // first record's id, state, totalcount and usecount copied into a GetDrawListRsp;
                // any other user is sent to LoginActivity.
                if (stateBtn.getText().toString().equals("进行中!")) {
                    if (App.getInstance().isLogin()) {
                        GetDrawListRsp drawListBean = new GetDrawListRsp();
                        drawListBean.drawid = drawAwardList.get(0).drawid;
                        drawListBean.state = drawAwardList.get(0).state;
                        drawListBean.totalcount =drawAwardList.get(0).totalcount;
                        drawListBean.usecount = drawAwardList.get(0).usecount;
                        Intent intent3 = new Intent(DrawDetailActivity.this, ShakeActivity.class);
                        intent3.putExtra(ShakeActivity.DRAWLISTBEAN, drawListBean);
                        startActivity(intent3);

                    } else {
                        IntentUtils.getInstance().startActivity(DrawDetailActivity.this, new Intent(DrawDetailActivity.this, LoginActivity.class));
                    }
                }
                break;

            case R.id.merchantdetails:
                if (drawDetailRsp == null) break;
                Intent intent2=new Intent(DrawDetailActivity.this, DrawShopDetailActivity.class);
                intent2.putExtra("shopDetails",drawDetailRsp.MerchantID);
                startActivity(intent2);
                break;
            default:
                break;

        }

    }


    /**
     * Builds the share content from the introduction. Two regex replacements strip tag patterns,
     * and Html.fromHtml turns what is left into plain text. The title, that text, the first detail
     * image and a share link carrying drawid then go to ShareNewsDialog with the shake share type.
     * Before any reply it only shows a failure toast.
     */
    void initShare() {

        if (drawDetailRsp == null) {
            Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
            return;
        }

        String regEx_script = "\\\\<img[^>]*>[\\\\s\\\\S]*?</img>(?i)";
        Pattern p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
        Matcher m_script = p_script.matcher(drawDetailRsp.introduce);
        String intro = m_script.replaceAll(""); //过滤img标签

        String regEx_script2 = "<[a-zA-Z]+(\\s+[a-zA-Z]+\\s*=\\s*(\"([^\"]*)\"|'([^']*)'))*\\s*/>";
        Pattern p_script2 = Pattern.compile(regEx_script2, Pattern.CASE_INSENSITIVE);
        Matcher m_script2 = p_script2.matcher(intro);
        intro = Html.fromHtml(m_script2.replaceAll("")).toString(); //过滤html标签


        // The first entry of detailimg becomes the share picture; without one the share falls
        // back to the launcher icon.
        ShareNewsDialog cd = new ShareNewsDialog(this,ShareData.initShareData(this,  drawDetailRsp.title, intro, drawDetailRsp.detailimg.isEmpty() ? null : drawDetailRsp.detailimg.get(0), "http://share.example/AwardShare/drawshare.aspx?drawid=" + drawDetailRsp.drawid),
                drawDetailRsp.drawid, ShareType.TYPE_SHAKE);
        // The dialog is shown only if it is not already showing.
        if (!cd.isShowing()) {
            cd.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards every activity result to UMShareAPI so that share flows started from the dialog
        // receive their callbacks.
        UMShareAPI.get(DrawDetailActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows a GoldDialog with the message object's text and cancels it 1500 ms later. It skips
     * this when the activity is finishing, and msg.obj must be non-null because toString is called
     * on it.
     */
    private Handler goldHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {

            Object info = msg.obj;
            final GoldDialog gd = new GoldDialog(DrawDetailActivity.this,info.toString());
            if(!isFinishing()) {
                gd.show();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        gd.cancel();
                    }
                }, 1500);
            }
        }
    };

    /**
     * Handles the draw detail reply. Views are filled only for state 1 with a non-empty data list,
     * all from the first record and its first shopdetail entry. Any other reply still switches to
     * the content state, which shows the layout unfilled.
     */
    private class luckListenerListener implements Response.Listener<BaseBeanRsp<GetDrawDetailRsp>> {


        @Override
        public void onResponse(BaseBeanRsp<GetDrawDetailRsp> baseDataString) {
            if (baseDataString.state == 1) {
                if (baseDataString.data != null && baseDataString.data.size() > 0) {
                    drawAwardList = baseDataString.data;
                    drawDetailRsp = baseDataString.data.get(0);
                    // The introduction HTML goes through SingleUtil.getSing_Column and is loaded
                    // with a null base URL as UTF-8 text/html.
                    webInstructions.loadDataWithBaseURL(null, SingleUtil.getSing_Column(baseDataString.data.get(0).introduce), "text/html", "UTF-8", null);
                    // The first record's awardlist is added to the prize list adapter.
                    adapter.addData(baseDataString.data.get(0).awardlist);
                    if (drawAwardList.size() == 0) {
                        adpicture.setVisibility(View.GONE);
                    } else {
                        adpicture.setVisibility(View.VISIBLE);
                        if (baseDataString.data != null) {
                            setPicture(baseDataString.data.get(0));
                        }
                    }

                    // The draw state picks the bottom area. State 0 hides the button row and shows
                    // begintime followed by 开抢. State 1 shows the active button that onClick
                    // reacts to, state 2 shows a grey ended button, and any other value hides the
                    // button row.
                    switch (baseDataString.data.get(0).state) {
                        case 0:
                            stateLinear.setVisibility(View.GONE);
                            starttime.setVisibility(View.VISIBLE);
                            starttime.setText(baseDataString.data.get(0).begintime + " 开抢");
                            break;
                        case 1:

                            stateBtn.setBackgroundResource(R.drawable.btn);
                            stateBtn.setText("进行中!");
                            break;
                        case 2:
                            stateBtn.setBackgroundResource(R.drawable.grey_blank);
                            stateBtn.setText("已结束!");
                            break;
                        default:
                            stateLinear.setVisibility(View.GONE);
                            break;
                    }

                    // The logo is a square two-twelfths of the screen width, with the integer
                    // division done first; for example, 1080 px gives (1080 / 12) * 2 = 180 px.
                    LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) shopicon.getLayoutParams();
                    layoutParams1.width = (ScreenUtil.getScreenWidth(DrawDetailActivity.this) / 12) * 2;
                    layoutParams1.height = (ScreenUtil.getScreenWidth(DrawDetailActivity.this) / 12) * 2;
                    // Every shop field comes from shopdetail.get(0). worktime is shown in the
                    // shoptype view, and the phone number is kept in number for the call action.
                    GlideTools.GlideRound(baseDataString.data.get(0).shopdetail.get(0).logo, shopicon,R.drawable.bg_shop_icon);
                    shopname.setText(baseDataString.data.get(0).shopdetail.get(0).name);
                    shopaddress.setText(baseDataString.data.get(0).shopdetail.get(0).address);
                    shoptype.setText(baseDataString.data.get(0).shopdetail.get(0).worktime);
                    shopinstructions.loadDataWithBaseURL(null, SingleUtil.getSing_Column(baseDataString.data.get(0).shopdetail.get(0).bewrite), "text/html", "UTF-8", null);
                    number = baseDataString.data.get(0).shopdetail.get(0).tel;
                    shoptel.setText(baseDataString.data.get(0).shopdetail.get(0).tel);
                }

            }
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
    }


    /**
     * Any failed request shows the error layout, whose retry button runs getData again.
     */
    private class errListener implements Response.ErrorListener {


        @Override
        public void onErrorResponse(VolleyError volleyError) {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        }

    }

    /**
     * After the normal back handling, a scheme launch also opens MainActivity, so the user ends up
     * inside the app instead of leaving it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isFromScheme){
            startActivity(new Intent(DrawDetailActivity.this,MainActivity.class));
        }
    }
}
