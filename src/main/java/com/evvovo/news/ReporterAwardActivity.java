/*
 * Lets the user choose a reward amount for a reporter, either a preset or a typed one, pay it
 * through Alipay or WeChat Pay, and then shows or reports the outcome. Tapping sure checks the
 * amount, and sure() posts one of four request beans, chosen by whether backurl is set and which
 * radio button is checked. The server reply goes to payListener or wxpayListener. Alipay runs
 * PayTask on a worker thread and passes its result string to mHandler on the main thread. WeChat
 * builds and signs a PayReq, and its success comes back as a "WXPaySuccess" broadcast. Both
 * success paths end in shopPayorder, and gift, rewardmoney and the WeChat credentials are shared
 * fields that the listeners write for later steps to read.
 */
package com.evvovo.news;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.android.volley.Response;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.ReporterAwardAdapter;
import com.evvovo.alipay.sdk.demo.AlipayKey;
import com.evvovo.alipay.sdk.demo.MD5;
import com.evvovo.alipay.sdk.demo.PayResult;
import com.evvovo.alipay.sdk.demo.SignUtils;
import com.evvovo.base.BaseAppcompatActivity;
import com.evvovo.network.GetData;
import com.evvovo.requestbean.BeanGetReadAlipayurl;
import com.evvovo.requestbean.BeanGetReadWxPayurl;
import com.evvovo.requestbean.BeanGetReporterAlipayurl;
import com.evvovo.requestbean.BeanGetReporterWXpayurl;
import com.evvovo.requestbean.BeanSetRewardPay;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetOnlineshopAlipayurl;
import com.evvovo.responbean.GetOnlineshopOrderpay;
import com.evvovo.responbean.GetOnlineshopWxpayurl;
import com.evvovo.responbean.SetRewardPay;
import com.evvovo.tools.GlideTools;
import com.evvovo.view.LoadingPopPoint;
import com.evvovo.view.NoScrollGridView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 记者打赏
 */
public class ReporterAwardActivity extends BaseAppcompatActivity implements View.OnClickListener {

    /**
     * Shown when a payment starts and hidden again on each finished or failed path.
     */
    private LoadingPopPoint loadingBtn;
    /**
     * genAppSign appends the string it signs to this buffer. wxpayListener creates it again for
     * each WeChat reply before genPayReq runs, so it is not null when genAppSign uses it.
     */
    StringBuffer sb;

    private TextView sure;
    private RadioButton rb0, rb1;
    /**
     * reporterid defaults to 0 when the extra is missing, and sure() refuses to pay in that case.
     */
    int reporterid, newsid;
    /**
     * backurl selects the flow. When it is null or at most one character long, the reporter-reward
     * beans are used and success opens the result screen. When it is longer, the read beans are
     * used and success is recorded on the server and broadcast.
     */
    String reporterhead, reportername, backurl;
    /**
     * Filled from the server reply in wxpayListener. genPayReq and genAppSign read them, so they
     * only hold values after a successful WeChat reply.
     */
    String app_ID = null, api_KEY = null, mch_ID = null;
    PayReq req;
    /**
     * gift is taken from the latest pay-URL reply and passed to shopPayorder when the payment
     * succeeds.
     */
    String nonceStr, timesTamp, prepayId, gift = null;
    private LinearLayout othermoney;
    private EditText money;
    /**
     * Starts at 1, which matches grid position 0, so paying without tapping the grid sends 1.
     */
    float rewardmoney = 1;
    private ReporterAwardAdapter adapter;
    /**
     * True while the custom cell (position 5) is selected. In that case onClick reads rewardmoney
     * from the text field.
     */
    boolean isother;
    /**
     * Created with this activity as context. The app id is registered with it later, once the
     * server has supplied the id.
     */
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
    /**
     * Message codes: what 1 carries the Alipay result string from the pay thread, and any code
     * other than 1 or 2 only hides the spinner.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // getResultStatus gives the status code that the branches below compare
                    // against.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResultStatus();
                    // The button is re-enabled on every Alipay outcome so the user can try again.
                    sure.setClickable(true);
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultInfo, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        shopPayorder("Alipay", gift);
                    } else {
                        // 支付宝结果
                        loadingBtn.setVisibility(View.GONE);
                        // For non-success codes, "8000" and "6001" only show a toast. "4000" and
                        // "6002" also open the result screen with payresout false. Any other code
                        // just hides the spinner.
                        if (TextUtils.equals(resultInfo, "8000")) {
                            Toast.makeText(ReporterAwardActivity.this, "正在处理中", Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.equals(resultInfo, "4000")) {
                            Toast.makeText(ReporterAwardActivity.this, "订单支付失败", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(ReporterAwardActivity.this, ReporterAwardResoultActivity.class);
                            intent.putExtra("payresout", false);
                            startActivity(intent);
                        } else if (TextUtils.equals(resultInfo, "6001")) {
                            Toast.makeText(ReporterAwardActivity.this, "您取消了支付", Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.equals(resultInfo, "6002")) {
                            Toast.makeText(ReporterAwardActivity.this, "网络连接出错", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(ReporterAwardActivity.this, ReporterAwardResoultActivity.class);
                            intent.putExtra("payresout", false);
                            startActivity(intent);

                        }
                    }
                    break;
                }
                case 2: {
                    Toast.makeText(ReporterAwardActivity.this, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    loadingBtn.setVisibility(View.GONE);
                    break;
                }
                default:
                    loadingBtn.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reporter_award);
        gift = null;
        // The reporter's name and head image come from the extras and are only displayed.
        reporterid = getIntent().getIntExtra("reporterid", 0);
        reporterhead = getIntent().getStringExtra("reporterhead");
        reportername = getIntent().getStringExtra("reportername");
        backurl = getIntent().getStringExtra("succesUrl");
        newsid = getIntent().getIntExtra("newsid", newsid);
        sure = (TextView) findViewById(R.id.sure);
        RadioGroup rg = (RadioGroup) findViewById(R.id.radioGroup);
        rb1 = (RadioButton) findViewById(R.id.rb1);
        rb0 = (RadioButton) findViewById(R.id.rb0);
        othermoney = (LinearLayout) findViewById(R.id.other_money);
        money = (EditText) findViewById(R.id.money);
        NoScrollGridView gridView = (NoScrollGridView) findViewById(R.id.gridView);
        TextView name = (TextView) findViewById(R.id.name);
        ImageView head = (ImageView) findViewById(R.id.head);
        TextView back = (TextView) findViewById(R.id.back);
        TextView other = (TextView) findViewById(R.id.other);
        loadingBtn = (LoadingPopPoint) findViewById(R.id.loadingBtn);
        back.setOnClickListener(this);
        other.setOnClickListener(this);
        sure.setOnClickListener(this);
        name.setText(reportername);
        GlideTools.GlideRound(reporterhead, head, R.drawable.photo);
        // Grid labels. Positions 0 to 4 map to the amounts set in the item-click listener below,
        // and position 5 is the custom entry.
        String[] string = new String[]{"1", "5", "8", "18", "68", "其它"};
        List<String> dateList = new ArrayList<String>();
        dateList = Arrays.asList(string);
        adapter = new ReporterAwardAdapter(dateList);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.refreshdate(position);
                // The custom-amount box is visible only for position 5. INVISIBLE keeps its space
                // in the layout, so the grid does not shift.
                othermoney.setVisibility(position == 5 ? View.VISIBLE : View.INVISIBLE);
                switch (position) {
                    case 0:
                        rewardmoney = 1;
                        isother = false;
                        break;
                    case 1:
                        rewardmoney = 5;
                        isother = false;
                        break;
                    case 2:
                        rewardmoney = 8;
                        isother = false;
                        break;
                    case 3:
                        rewardmoney = 18;
                        isother = false;
                        break;
                    case 4:
                        rewardmoney = 68;
                        isother = false;
                        break;
                    case 5:
                        // The box is cleared so an earlier entry is not reused. rewardmoney keeps
                        // its previous value until onClick parses the box.
                        money.setText("");
                        isother = true;
                        break;
                }
            }
        });
        // The WeChat success signal arrives as a broadcast with action "WXPaySuccess". On API 33
        // and above the receiver is registered as not exported, so other apps cannot deliver to
        // it. onDestroy unregisters it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("WXPaySuccess");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(WXbroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(WXbroadcastReceiver, filter);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.other:
                // Opens MyAwardActivity without closing this screen.
                startActivity(new Intent(this, MyAwardActivity.class));
                break;
            case R.id.sure:
                // The custom amount is rejected when it is "0", empty or greater than 200. The
                // next check also rejects a leading zero such as "05". For example, "18" passes
                // both checks and rewardmoney becomes 18.0.
                if (isother) {
                    if (money.getText().toString().equals("0") || money.getText().toString().equals("") || Integer.parseInt(money.getText().toString()) > 200) {
                        Toast.makeText(this, "输入金额有误！", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (money.getText().toString().substring(0, 1).equals("0")) {
                        Toast.makeText(this, "输入金额有误！", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // Only custom mode parses the field, because preset choices already set
                    // rewardmoney in the grid listener.
                    rewardmoney = Float.parseFloat(money.getText().toString());
                }
                Log.e("CD", "" + rewardmoney);
                sure();
                break;
        }
    }

    /**
     * sure() shows the spinner and makes the button unclickable so a second tap cannot start
     * another payment. The Alipay handler or the WeChat receiver undoes this. rb0 checked means
     * Alipay, and otherwise WeChat is used. The reporter beans go through requestJsonData. The
     * read beans go through requestOnlineShopJsonData, with poetryid set to reporterid and source
     * set to 1.
     */
    void sure() {
        if (reporterid == 0) {
            Toast.makeText(this, "支付信息有误~", Toast.LENGTH_SHORT).show();
        } else {
            loadingBtn.setVisibility(View.VISIBLE);
            sure.setClickable(false);
            if (backurl == null || backurl.length() <= 1) {
                if (rb0.isChecked()) {
                    BeanGetReporterAlipayurl bean = new BeanGetReporterAlipayurl();
                    bean.userid = App.getInstance().getUser_2().userid;
                    bean.reporterid = reporterid;
                    bean.newsid = newsid;
                    bean.total_fee = rewardmoney;
                    App.getInstance().requestJsonData(bean, new payListener(), null);
                } else {
                    BeanGetReporterWXpayurl bean = new BeanGetReporterWXpayurl();
                    bean.userid = App.getInstance().getUser_2().userid;
                    bean.total_fee = rewardmoney;
                    bean.reporterid = reporterid;
                    bean.newsid = newsid;
                    App.getInstance().requestJsonData(bean, new wxpayListener(), null);
                }
            } else {
                if (rb0.isChecked()) {
                    BeanGetReadAlipayurl bean = new BeanGetReadAlipayurl();
                    bean.userid = App.getInstance().getUser_2().userid;
                    // The order id combines the user id, the reporter id and the current time in
                    // milliseconds, so repeated payments get different ids.
                    bean.ordersid = App.getInstance().getUser_2().userid + reporterid + System.currentTimeMillis();
                    bean.poetryid = reporterid;
                    bean.total_fee = rewardmoney;
                    bean.source = 1;
                    App.getInstance().requestOnlineShopJsonData(bean, new payListener(), null);
                } else {
                    BeanGetReadWxPayurl bean = new BeanGetReadWxPayurl();
                    bean.userid = App.getInstance().getUser_2().userid;
                    bean.ordersid = App.getInstance().getUser_2().userid + reporterid + System.currentTimeMillis();
                    bean.poetryid = reporterid;
                    bean.total_fee = rewardmoney;
                    bean.source = 1;
                    App.getInstance().requestOnlineShopJsonData(bean, new wxpayListener(), null);
                }

            }
        }

    }

    /**
     * On state 1, the first data element provides the gift and the order fields.
     * AlipayKey.getOrderInfo builds the order string, which is signed with the privateKey from the
     * same reply. Any non-1 state, or any exception such as an empty data list, opens the result
     * screen as a failure.
     */
    class payListener implements Response.Listener<BaseBeanRsp<GetOnlineshopAlipayurl>> {

        @Override
        public void onResponse(final BaseBeanRsp<GetOnlineshopAlipayurl> response) {
            try {
                if (response.state == 1) {
                    gift = response.data.get(0).gift;
                    final GetOnlineshopAlipayurl alipayurl = response.data.get(0);
                    String orderInfo = AlipayKey.getOrderInfo(alipayurl.subject, alipayurl.body, alipayurl.total_fee, alipayurl.notify_url, alipayurl.partner, alipayurl.seller, alipayurl.out_trade_no);
                    String sign = SignUtils.sign(orderInfo, String.valueOf(alipayurl.privateKey));
                    try {
                        // The signature is URL-encoded because it is embedded as a quoted value in
                        // the order string. UTF-8 is always supported, so the catch does not run
                        // in practice.
                        sign = URLEncoder.encode(sign, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // payInfo takes the form orderInfo&sign="encodedSign"& followed by the
                    // sign-type pair from AlipayKey.getSignType().
                    final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + AlipayKey.getSignType();

                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(ReporterAwardActivity.this);
                            // pay() blocks until the Alipay flow returns, which is why it runs on
                            // a separate thread. The result is sent through mHandler so that views
                            // are only touched on the main thread.
                            String result = alipay.pay(payInfo);
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    Intent intent = new Intent(ReporterAwardActivity.this, ReporterAwardResoultActivity.class);
                    intent.putExtra("payresout", false);
                    startActivity(intent);
                    // On failure the toast shows response.total.
                    Toast.makeText(ReporterAwardActivity.this, response.total + "", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Intent intent = new Intent(ReporterAwardActivity.this, ReporterAwardResoultActivity.class);
                intent.putExtra("payresout", false);
                startActivity(intent);
                e.printStackTrace();
            }

        }

    }

    /**
     * On state 1 the reply's partner, seller and privateKey fields become the app id, merchant id
     * and key, and the app id is also stored in the static GetData.APP_ID. req and sb must be
     * created before genPayReq fills and signs the request. sendPayReq then hands it to WeChat,
     * whose success arrives later through WXbroadcastReceiver. Failures open the result screen, as
     * in payListener.
     */
    class wxpayListener implements Response.Listener<BaseBeanRsp<GetOnlineshopWxpayurl>> {

        @Override
        public void onResponse(BaseBeanRsp<GetOnlineshopWxpayurl> response) {
            try {
                if (response.state == 1) {
                    gift = response.data.get(0).gift;
                    GetOnlineshopWxpayurl wxpayurl = response.data.get(0);
                    app_ID = wxpayurl.partner;
                    GetData.APP_ID = app_ID;
                    mch_ID = wxpayurl.seller;
                    api_KEY = wxpayurl.privateKey;
                    prepayId = wxpayurl.prepayid;
                    nonceStr = wxpayurl.noncestr;
                    timesTamp = wxpayurl.timestamp;
                    req = new PayReq();
                    sb = new StringBuffer();
                    msgApi.registerApp(app_ID);
                    genPayReq();
                    sendPayReq();
                } else {
                    Intent intent = new Intent(ReporterAwardActivity.this, ReporterAwardResoultActivity.class);
                    intent.putExtra("payresout", false);
                    startActivity(intent);
                    Toast.makeText(ReporterAwardActivity.this, response.total + "", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Intent intent = new Intent(ReporterAwardActivity.this, ReporterAwardResoultActivity.class);
                intent.putExtra("payresout", false);
                startActivity(intent);
                e.printStackTrace();
            }

        }

    }

    /**
     * Any received intent counts as WeChat success. The receiver re-enables the button and calls
     * shopPayorder with "weixinpay" and the gift from the last reply.
     */
    private BroadcastReceiver WXbroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            sure.setClickable(true);

            if (intent != null) {
                shopPayorder("weixinpay", gift);
            } else {
                loadingBtn.setVisibility(View.GONE);

            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so the receiver does not outlive the activity.
        unregisterReceiver(WXbroadcastReceiver);
        super.onDestroy();
    }

    /**
     * Joins each pair as name=value& in list order, appends key=api_KEY, and upper-cases the MD5
     * digest string of the result. For example, with appid A and key K the signed text begins
     * "appid=A&" and ends "&timestamp=T&key=K".
     */
    private String genAppSign(List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < params.size(); i++) {
            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append(this.api_KEY);
        // The local sb shadows the field, so this.sb is needed to append to the shared buffer.
        this.sb.append("sign str\n" + sb.toString() + "\n\n");
        String appSign = MD5.getMessageDigest(sb.toString().getBytes()).toUpperCase();
        Log.e("orion", appSign);
        return appSign;
    }

    /**
     * Copies the stored reply values into req and sets the fixed package value "Sign=WXPay". The
     * sign pairs are listed in ascending name order (appid, noncestr, package, partnerid,
     * prepayid, timestamp). The signed text depends on that order, because genAppSign keeps the
     * list order.
     */
    private void genPayReq() {
        req.appId = app_ID;
        req.partnerId = mch_ID;
        req.prepayId = prepayId;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = nonceStr;
        req.timeStamp = timesTamp;

        List<NameValuePair> signParams = new LinkedList<NameValuePair>();
        signParams.add(new BasicNameValuePair("appid", req.appId));
        signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
        signParams.add(new BasicNameValuePair("package", req.packageValue));
        signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
        signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
        signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));

        req.sign = genAppSign(signParams);
    }

    private void sendPayReq() {
        // Registers the same app id again right before sending. sendReq hands the signed request
        // to WeChat.
        msgApi.registerApp(app_ID);
        msgApi.sendReq(req);
    }

    /**
     * The payment parameter labels the method as "Alipay" or "weixinpay". Without backurl, the
     * method opens the success result screen with gift and closes this one. With backurl, it
     * records the reward through BeanSetRewardPay, using pbid set to reporterid and a time-based
     * billid, and rewardPayListener handles the reply.
     */
    private void shopPayorder(String payment, String gift) {
        if (backurl == null || backurl.length() <= 1) {
            if (loadingBtn.getVisibility() == View.VISIBLE) {
                loadingBtn.setVisibility(View.GONE);
            }
            Intent resout = new Intent(ReporterAwardActivity.this, ReporterAwardResoultActivity.class);
            resout.putExtra("payresout", true);
            resout.putExtra("gift", gift);
            startActivity(resout);
            finish();
            setResult(0);
        } else {
            BeanSetRewardPay bean = new BeanSetRewardPay();
            bean.userid = App.getInstance().getUser_2().userid;
            bean.billid = App.getInstance().getUser_2().userid + reporterid + System.currentTimeMillis();
            bean.paymoney = rewardmoney;
            bean.payment = payment;
            bean.pbid = reporterid;
            App.getInstance().requestJsonData(bean, new rewardPayListener(), null);
        }

    }

    class shopOrderPayListener implements Response.Listener<BaseBeanRsp<GetOnlineshopOrderpay>> {
        @Override
        public void onResponse(BaseBeanRsp<GetOnlineshopOrderpay> response) {
            if (response.state == 1) {
                if (response.data.get(0).state == 0 || response.data.get(0).state == 1) {
                    if (loadingBtn.getVisibility() == View.VISIBLE) {
                        loadingBtn.setVisibility(View.GONE);
                    }
                    Intent resout = new Intent(ReporterAwardActivity.this, ReporterAwardResoultActivity.class);
                    resout.putExtra("payresout", true);
                    resout.putExtra("gift", response.data.get(0).gift);
                    startActivity(resout);
                    finish();
                    setResult(0);

                } else {
                    Toast.makeText(ReporterAwardActivity.this, response.data.get(0).msg, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Always hides the spinner first. Only when both the outer and first inner state equal 1 does
     * it broadcast action "打赏" carrying backurl and close the activity. Otherwise the screen stays
     * open with no message.
     */
    private class rewardPayListener implements Response.Listener<BaseBeanRsp<SetRewardPay>> {

        @Override
        public void onResponse(BaseBeanRsp<SetRewardPay> response) {
            loadingBtn.setVisibility(View.GONE);
            if (response.state == 1 && response.data != null && response.data.size() > 0) {
                if (response.data.get(0).state == 1) {
                    Intent intent = new Intent("打赏");
                    intent.putExtra("url", backurl);
                    sendBroadcast(intent);
                    ReporterAwardActivity.this.finish();
                }
            }
        }
    }
}
