/*
 * Shows one goods item that is bought with points, and lets the user redeem it with personal or
 * family coins. onCreate reads the intent extras and binds the views, then getData starts two
 * chained requests: member info first, and the goods details only after that succeeds. Because of
 * this order, loginRsp is already set when goodsDetailsListener fills the page and picks the
 * button state from the balances. A button click checks the balance again and may show a not-owner
 * dialog. Confirming the prompt calls submit and then setOrder, and orderListener opens
 * CoinPayActivity with the created order and detialBean.
 */
package com.evvovo.mine;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.base.BaseAppcompatActivity;
import com.evvovo.requestbean.BeanGetMemberInformation;
import com.evvovo.requestbean.GetGoodsDetialReq;
import com.evvovo.requestbean.SetOrderCreateReq;
import com.evvovo.responbean.BaseBeanObjectRsp;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetGoodsDetialRsp;
import com.evvovo.responbean.GetMemberInformation;
import com.evvovo.responbean.GetOrderCreatRsp;
import com.evvovo.responbean.SmsSendcodeRsp;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.tools.ActivityManger;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.ScreenUtil;
import com.evvovo.view.MScrollView;

/**
 * 详情
 */
public class CoinDetailsActivity extends BaseAppcompatActivity {
    private WebView web;
    private TextView purchaseinfo;
    private CheckedTextView isTui;
    private CheckedTextView isTuan;
    private TextView bug;
    private ImageView indexpic;
    private MScrollView scrollView;
    /**
     * When true, the page shows an item that was already redeemed: the code and goods rows are
     * shown, the order row is hidden, and the button is locked as redeemed whatever the stock or
     * balance.
     */
    boolean isDuihuan;
    /**
     * Family mode changes several things: the balance compared (homegold instead of gold), the
     * paycode sent with the order, the confirmation text and the coin icon.
     */
    boolean isFamily;
    String goodid;
    /**
     * Used only as the text of the code row.
     */
    String orderid;
    private TextView code;
    LinearLayout codelinear;
    private TextView order;
    LinearLayout orderlinear;
    LinearLayout goodslinear;
    LinearLayout buyLinearLayout;
    LinearLayout purchaseinfolayout;

    LinearLayout topBug;
    /**
     * Starts as an empty object so it is never null, and orderListener replaces it with the first
     * created order; orderPayListener reads its orderid.
     */
    GetOrderCreatRsp getOrderCreatBean = new GetOrderCreatRsp();
    /**
     * Set only when the member-info request returns state 1. The goods-details request is sent
     * only after it is set, so goodsDetailsListener can read homegold and gold from it.
     */
    GetMemberInformation loginRsp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coin_details);
        isDuihuan = getIntent().getBooleanExtra("isDuihuan", false);
        isFamily = getIntent().getBooleanExtra("isFamily", false);
        goodid = getIntent().getStringExtra("goodid");
        orderid = getIntent().getStringExtra("orderid");
        topBug = (LinearLayout) findViewById(R.id.topBug);
        scrollView = (MScrollView) findViewById(R.id.scrollView);
        codelinear = (LinearLayout) findViewById(R.id.code_linear);
        code = (TextView) findViewById(R.id.code);
        orderlinear = (LinearLayout) findViewById(R.id.order_linear);
        order = (TextView) findViewById(R.id.order);
        goodslinear = (LinearLayout) findViewById(R.id.goods_linear);

        web = (WebView) findViewById(R.id.web);
        purchaseinfolayout = (LinearLayout) findViewById(R.id.purchaseinfo_layout);
        purchaseinfo = (TextView) findViewById(R.id.purchaseinfo);
        isTui = (CheckedTextView) findViewById(R.id.isTui);
        isTuan = (CheckedTextView) findViewById(R.id.isTuan);
        TextView intro = (TextView) findViewById(R.id.intro);
        TextView name = (TextView) findViewById(R.id.name);
        buyLinearLayout = (LinearLayout) findViewById(R.id.buyLinearLayout);
        bug = (TextView) findViewById(R.id.bug);
        TextView marketPrice = (TextView)
                findViewById(R.id.marketPrice);
        TextView salePirce = (TextView)
                findViewById(R.id.salePirce);
        ImageView coin = (ImageView) findViewById(R.id.coinImg);
        indexpic = (ImageView) findViewById(R.id.indexpic);
        ((TextView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // initView reads indexpic, bug, scrollView and web, so it must run after those fields are
        // bound above.
        initView();
        ActivityManger.addActivity(this);

        if (isDuihuan) {
            codelinear.setVisibility(View.VISIBLE);
            orderlinear.setVisibility(View.GONE);
            goodslinear.setVisibility(View.VISIBLE);
        }
        // Starts the member-info request; the goods details are requested from its listener.
        getData();
        coin.setVisibility(View.VISIBLE);
        // In family mode the coin image switches to the family coin drawable; otherwise the
        // layout's own image stays.
        if (isFamily) {
            coin.setBackgroundResource(isFamily ? R.drawable.family_jinbi : R.drawable.wo_icon04);
        }
    }

    private void getData() {
        BeanGetMemberInformation req = new BeanGetMemberInformation();
        req.userid = App.getInstance().getUser_2().userid;
        App.getInstance().requestJsonData(req, new loginListener(), null);
    }

    class loginListener implements Response.Listener<BaseBeanRsp<GetMemberInformation>> {

        @Override
        public void onResponse(BaseBeanRsp<GetMemberInformation> rsp) {
            // Only state 1 with a data list goes on, and the first element is taken. On any other
            // response nothing more loads and the buy button stays disabled, as set in initView.
            if ((rsp.state == 1) && (rsp.data != null)) {
                loginRsp = rsp.data.get(0);
                if (loginRsp != null) {
                    GetGoodsDetialReq req = new GetGoodsDetialReq();
                    // The user id is added only for a logged-in user, but the goods id is always
                    // sent.
                    if (App.getInstance().isLogin()) {
                        req.userid = App.getInstance().getUser_2().userid;
                    }
                    req.goodsid = goodid;
                    App.getInstance().requestJsonObjectData(req, new goodsDetailsListener(), null);
                }
            }
        }
    }

    /**
     * Compares the balance with groupprice, the points price. For example, gold 500 against price
     * 300 enables the button. With gold 200 the button is disabled and shows the family-only text
     * (smaller font) when in family mode with homeid <= 0, or the not-enough-points text
     * otherwise. Needs detialBean to be set already.
     */
    public void setIntegralData(int gold) {

        if (gold >= detialBean.groupprice) {
            bug.setEnabled(true);
            bug.setText("立即兑换");

        } else {
            bug.setEnabled(false);
            if (isFamily && App.getInstance().getUser_2().homeid <= 0) {
                bug.setTextSize(14);
                bug.setText("家庭账户专享");
            } else {
                bug.setText("积分不足");
            }
            bug.setBackgroundResource(R.drawable.jb_btn01);
        }
    }

    /**
     * Set by goodsDetailsListener and read by setIntegralData, the click handler and
     * orderListener.
     */
    private GetGoodsDetialRsp detialBean;

    private class goodsDetailsListener implements Response.Listener<BaseBeanObjectRsp<GetGoodsDetialRsp>> {

        @Override
        public void onResponse(BaseBeanObjectRsp<GetGoodsDetialRsp> rsp) {
            // Responses with a state other than 1 are ignored without any message; a state of 1
            // with null data shows the no-data toast.
            if (rsp.state == 1) {
                if (rsp.data != null) {
                    detialBean = rsp.data;
                    // Falls back to an empty string when the image list is null or empty, so the
                    // placeholder is shown.
                    GlideTools.GlideGif(CoinDetailsActivity.this, detialBean.detailimg != null && detialBean.detailimg.size() > 0 ? detialBean.detailimg.get(0) : "", indexpic, R.drawable.moren_icon);//轮播图
                    ((TextView) findViewById(R.id.salePirce)).setText("" + detialBean.groupprice);
                    // The main market price view is hidden but still gets its text and
                    // strike-through. The topBug copy shows both prices with a currency sign.
                    findViewById(R.id.marketPrice).setVisibility(View.GONE);
                    ((TextView) findViewById(R.id.marketPrice)).setText("积分：" + detialBean.marketprice);
                    ((TextView) findViewById(R.id.marketPrice)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线


                    ((TextView) topBug.findViewById(R.id.salePirce)).setText("¥" + detialBean.groupprice);
                    ((TextView) topBug.findViewById(R.id.marketPrice)).setText("¥" + detialBean.marketprice);
                    ((TextView) topBug.findViewById(R.id.marketPrice)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线

                    ((TextView) findViewById(R.id.name)).setText(detialBean.goodsname);
                    // The packages HTML is wrapped by getSing_Column so its images fit the WebView
                    // width.
                    web.loadDataWithBaseURL(null, getSing_Column(detialBean.packages), "text/html", "UTF-8", null);

                    // An empty purchaseinfo hides the whole purchase-info section; otherwise it is
                    // rendered as HTML.
                    if (detialBean.purchaseinfo.isEmpty()) {
                        purchaseinfolayout.setVisibility(View.GONE);
                    } else {
                        purchaseinfo.setText(Html.fromHtml(detialBean.purchaseinfo));
                    }

                    // These two tags are fixed for every item: points exchange is checked and
                    // refund support is unchecked.
                    isTuan.setChecked(true);
                    isTuan.setText("积分兑换");
                    isTui.setChecked(false);
                    isTui.setText("不支持退款");
                    code.setText(orderid);
                    // Joins purchaseinfo with the address of the first store, or with an empty
                    // address when there is no store list.
                    order.setText(detialBean.purchaseinfo + "\n兑换地址：" + (detialBean.shopmendian != null && detialBean.shopmendian.size() > 0 ? detialBean.shopmendian.get(0).address : ""));
                    // The button state is chosen in this order: redeemed, then out of stock, then
                    // the balance check. For example, stock 0 with plenty of gold still shows the
                    // sold-out text.
                    if (isDuihuan) {
                        bug.setEnabled(false);
                        bug.setText("已兑换");
                        bug.setBackgroundResource(R.drawable.jb_btn01);
                    } else {

                        if (detialBean.stock == 0) {
                            bug.setEnabled(false);
                            bug.setText("已抢光");
                            bug.setBackgroundResource(R.drawable.jb_btn01);
                        } else {
                            setIntegralData(isFamily ? loginRsp.homegold : loginRsp.gold);
                        }
                    }
                } else {
                    Toast.makeText(CoinDetailsActivity.this, "没有数据", Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    /**
     * Sizes indexpic to the full screen width with half that height (for example 1080 by 540), and
     * keeps the buy button disabled until the goods details set its state.
     */
    private void initView() {
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) indexpic.getLayoutParams();
        layoutParams1.width = ScreenUtil.getScreenWidth(this);
        layoutParams1.height = (int) (layoutParams1.width * 0.5);
        bug.setOnClickListener(new bug());
        bug.setEnabled(false);
        scrollView.smoothScrollTo(0, 20);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.requestFocus();

        setWebView(web);

    }

    /**
     * Users who are not logged in are sent to LoginActivity. In family mode the order goes ahead
     * only when isowner is 1 and homegold covers groupprice. Otherwise a non-zero isowner opens
     * the not-owner dialog, and an isowner of 0 shows the not-enough-coins toast.
     */
    class bug implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (App.getInstance().isLogin()) {
                if (isFamily) {

                    if ((loginRsp.homegold >= detialBean.groupprice) && (loginRsp.isowner == 1)) {

                        showisMasterDialog(true);///(是主账号 true)

                    } else if (loginRsp.isowner != 0) {
                        showisMasterDialog(false);

                    } else {
                        Toast.makeText(CoinDetailsActivity.this, "您的金币不足，快去赚取吧！", Toast.LENGTH_SHORT).show();
                    }
                } else {//个人兑换
                    // Personal redemption compares only gold with groupprice.
                    if (loginRsp.gold >= detialBean.groupprice) {
                        startActivity();
                    } else {
                        Toast.makeText(CoinDetailsActivity.this, "您的金币不足，快去赚取吧！", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {

                Intent intent = new Intent(CoinDetailsActivity.this, LoginActivity.class);
                IntentUtils.getInstance().startActivity(CoinDetailsActivity.this, intent);
            }
        }
    }


    /**
     * JavaScript is enabled because wcc injects a script into the page. Zoom is supported, but the
     * built-in zoom controls are off.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setWebView(WebView webview) {
        //支持网页缩放
        webview.getSettings().setSupportZoom(true);
        //设置内建Zoomcontrols
        webview.getSettings().setBuiltInZoomControls(false);
        //设置默认的网络编码
        webview.getSettings().setDefaultTextEncodingName("utf-8");
        webview.getSettings().setSupportMultipleWindows(true);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        //重载WebChromeClient
        webview.setWebChromeClient(wcc);
    }

    /**
     * Runs the js snippet through a javascript: URL on every progress update, so it can run
     * several times during one page load.
     */
    WebChromeClient wcc = new WebChromeClient() {

        String js = " var plist = document.getElementsByTagName(\"p\");for(var i=0;i<plist.length;i++){plist.item(i).style.line-height = \"200%\";}";

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            view.loadUrl("javascript:" + js);
        }
    };

    /**
     * A false argument shows a custom dialog with a single button that only closes it. A true
     * argument goes on to the confirmation prompt. The dialog is shown first and then its window
     * content is replaced by the inflated layout, which is 150 px narrower than the screen; the
     * title and sure views are looked up in that layout.
     */
    void showisMasterDialog(boolean isMaster) {
        if (!isMaster) {
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_coin_ismaster_dialog, null);
            final Dialog dialog1 = new AlertDialog.Builder(this).create();
            dialog1.show();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width = ScreenUtil.getScreenWidth(this) - 150;
            dialog1.getWindow().setContentView(linearLayout, layoutParams);
            TextView title = (TextView) dialog1.findViewById(R.id.title);
            TextView leftButton = (TextView) dialog1.findViewById(R.id.sure);
            leftButton.setText("我知道了");
            title.setGravity(Gravity.CENTER_HORIZONTAL);
            title.setText("您不是家庭账户主账号\n不能兑换此商品");
            dialog1.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog1.dismiss();
                }
            });
        } else {
            startActivity();
        }
    }

    /**
     * This no-argument overload opens the confirmation dialog and does not start any activity
     * itself; it is separate from startActivity(Intent), which orderListener uses.
     */
    void startActivity() {
        dialog1();
    }


    /**
     * OK closes the prompt and submits the order, while Cancel only closes it. The message warns
     * that family redemption uses the shared family coins.
     */
    private void dialog1() {
        AlertDialog.Builder payDialog = new AlertDialog.Builder(this);
        payDialog.setTitle("提示");
        payDialog.setMessage(isFamily ? "您即将使用家庭账户金币兑换当前礼品，全体家庭成员账户家庭金币将同步被消耗，确认吗?" : "您将消耗个人金币兑换当前礼品，确认吗?");

        payDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                submit();
            }
        });

        payDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        payDialog.create().show();
    }

    /**
     * The logged-in account is passed to setOrder as the mobile number.
     */
    void submit() {
        setOrder(App.getInstance().getUser_2().account);
    }

    /**
     * 提交创建订单
     */
    public void setOrder(String usermobile) {
        // Each order asks for exactly one unit, and the paycode picks the family or personal
        // balance.
        SetOrderCreateReq req = new SetOrderCreateReq();
        req.userid = App.getInstance().getUser_2().userid;
        req.usermobile = usermobile;
        req.goodsid = goodid;
        req.paycode = isFamily ? "homegold" : "usergold";
        req.number = 1;
        App.getInstance().requestJsonData(req, new orderListener(), null);
    }


    /**
     * Shows the server message for every response. On state 1 it takes the first created order and
     * opens CoinPayActivity with the order, the details bean, purchaseinfo, the goods id and the
     * family flag.
     */
    private class orderListener implements Response.Listener<BaseBeanRsp<GetOrderCreatRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<GetOrderCreatRsp> result) {
            Toast.makeText(CoinDetailsActivity.this, result.msg, Toast.LENGTH_SHORT).show();
            if (result.state == 1) {
                getOrderCreatBean = result.data.get(0);
                if (getOrderCreatBean != null) {

                    Intent intent = new Intent(CoinDetailsActivity.this, CoinPayActivity.class);
                    intent.putExtra("getOrderCreatBean", getOrderCreatBean);
                    intent.putExtra("GetGoodsDetialBean", detialBean);
                    intent.putExtra("introExt", detialBean.purchaseinfo);
                    intent.putExtra("goodsid", goodid);
                    intent.putExtra("isFamily", isFamily);
                    startActivity(intent);
                }
            }
        }
    }


    /**
     * 支付成功
     */
    class orderPayListener implements Response.Listener<BaseBeanRsp<SmsSendcodeRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<SmsSendcodeRsp> result) {
            // Checks two states in turn: the outer response state, then the state of the first
            // data item. When both are 1 it opens PaymentSuccessActivity with the created order
            // id, a count of 1, the goods name and type 1. Otherwise it shows that item's message.
            if (result.state == 1) {
                if (result.data.get(0).state == 1) {
                    Toast.makeText(CoinDetailsActivity.this, result.data.get(0).msg, Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(CoinDetailsActivity.this, PaymentSuccessActivity.class);
                    intent.putExtra("orderId", getOrderCreatBean.orderid);
                    intent.putExtra("counts", 1);
                    intent.putExtra("productName", detialBean.goodsname);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else
                    Toast.makeText(CoinDetailsActivity.this, result.data.get(0).msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Wraps an HTML fragment in a full page whose CSS limits images to 100% of the width with
     * automatic height, so wide images scale down instead of scrolling sideways.
     */
    public String getSing_Column(String html) {
        return "<html><head><style type=\"text/css\">img{max-width:100%;height:auto;} </style></head><body>" + html + "</body></html>";
    }

}
