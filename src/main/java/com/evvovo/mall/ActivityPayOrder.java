/*
 * Pays for one order through either the Alipay SDK (when rb0 is checked) or the WeChat SDK, then
 * confirms the payment. The caller supplies an OrderMessage, an optional title in "way" and an
 * optional backurl. A backurl longer than one character changes both the server request types and
 * the result path: the outcome is broadcast back to the calling page instead of being reported
 * through the shop's order-pay call. sure() asks the server for payment parameters, payListener or
 * wxpayListener passes them to the SDK, and the outcome returns through mHandler (Alipay) or the
 * WXPaySuccess broadcast (WeChat) into shopPayorder or payFail. The gift field is filled from the
 * server reply and travels with the success result.
 */
package com.evvovo.mall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.android.volley.Response;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.alipay.sdk.demo.AlipayKey;
import com.evvovo.alipay.sdk.demo.MD5;
import com.evvovo.alipay.sdk.demo.PayResult;
import com.evvovo.alipay.sdk.demo.SignUtils;
import com.evvovo.base.BaseAppcompatActivity;
import com.evvovo.network.GetData;
import com.evvovo.requestbean.BeanGetOnlineshopAlipayurl;
import com.evvovo.requestbean.BeanGetOnlineshopOrderpay;
import com.evvovo.requestbean.BeanGetOnlineshopWXpayurl;
import com.evvovo.requestbean.BeanGetReadAlipayurl;
import com.evvovo.requestbean.BeanGetReadWxPayurl;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetOnlineshopAlipayurl;
import com.evvovo.responbean.GetOnlineshopOrderpay;
import com.evvovo.responbean.GetOnlineshopWxpayurl;
import com.evvovo.tools.ActivityManger;
import com.evvovo.view.LoadingPopPoint;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ActivityPayOrder extends BaseAppcompatActivity implements View.OnClickListener {
    TextView title, total, sure, back;
    RadioButton rb0;
    /**
     * Always two decimals, so 12.5f shows as 12.50 in the total line.
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00");
    OrderMessage myOrder;
    LoadingPopPoint loadingBtn;
    String way;
    /**
     * Payment input passed between screens in the "OrderMessage" extra. orderid and OrderPayPrice
     * feed every request, while pbid is sent only on the backurl path, as poetryid.
     */
    public static class OrderMessage implements Serializable {
        public String orderid, pbid;
        public float OrderPayPrice;
        private static final long serialVersionUID = 1L;
    }
    /**
     * backurl comes from the intent and selects the broadcast path. gift is overwritten by each
     * successful payment-parameter reply and forwarded on success.
     */
    String backurl,gift;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                back();
                break;
            case R.id.sure:
                sure();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_order);
        // Stays null if no OrderMessage extra was sent. In that case the total line is left blank
        // and sure() only shows an error toast.
        myOrder = (OrderMessage) getIntent().getSerializableExtra("OrderMessage");
        way = getIntent().getStringExtra("way");
        backurl=getIntent().getStringExtra("backurl");
        title = (TextView) findViewById(R.id.title);
        back = (TextView) findViewById(R.id.back);
        total = (TextView) findViewById(R.id.total);
        sure = (TextView) findViewById(R.id.sure);
        rb0 = (RadioButton) findViewById(R.id.rb0);
        loadingBtn = (LoadingPopPoint) findViewById(R.id.loadingBtn);
        sure.setOnClickListener(this);
        back.setOnClickListener(this);
        afterViews();
    }

    void afterViews() {
        // A way of one character or less counts as absent, so the default title is used.
        if(way!=null&&way.length()>1)
        {
            title.setText(way);
        }else title.setText("支付订单");
        back.setBackground(getResources().getDrawable(R.drawable.btn_back_arrow));
        if (myOrder != null) {
            total.setText(Html.fromHtml("<font color=\"black\">应支付：</font>" + "￥" + decimalFormat.format(myOrder.OrderPayPrice)));
        }
        // Registers this screen with ActivityManger, the same registry ActivityPaySuccess uses
        // before it calls finishAllActivity.
        ActivityManger.addActivity(this);
    }

    void sure() {
        if (myOrder == null) {
            Toast.makeText(this, "支付信息有误~", Toast.LENGTH_SHORT).show();
        } else {
            // The spinner shows and the button is disabled while a payment runs. mHandler
            // re-enables the button for Alipay results, and WXbroadcastReceiver re-enables it for
            // WeChat results.
            loadingBtn.setVisibility(View.VISIBLE);
            sure.setClickable(false);

            // Same length rule as way: a backurl of length 0 or 1 falls back to the shop request
            // types.
            if(backurl!=null&&backurl.length()>1)
            {
                if(rb0.isChecked())
                {

                    // The backurl path uses the Read request beans. They also carry pbid as
                    // poetryid and source=1, and they are sent through requestJsonData instead of
                    // requestOnlineShopJsonData.
                    BeanGetReadAlipayurl alipayRequest = new BeanGetReadAlipayurl();
                    alipayRequest.userid = App.getInstance().getUser_2().userid;
                    alipayRequest.ordersid = myOrder.orderid;
                    alipayRequest.poetryid = myOrder.pbid;
                    alipayRequest.total_fee = myOrder.OrderPayPrice;
                    alipayRequest.source=1;
                    // Both request kinds reply into payListener, whose type expects
                    // GetOnlineshopAlipayurl data.
                    App.getInstance().requestJsonData(alipayRequest, new payListener(), null);
                }else
                {
                    BeanGetReadWxPayurl wxPayRequest = new BeanGetReadWxPayurl();
                    wxPayRequest.userid = App.getInstance().getUser_2().userid;
                    wxPayRequest.ordersid = myOrder.orderid;
                    wxPayRequest.poetryid = myOrder.pbid;
                    wxPayRequest.total_fee = myOrder.OrderPayPrice;
                    wxPayRequest.source=1;
                    App.getInstance().requestJsonData(wxPayRequest, new wxpayListener(), null);
                }
            }else
            {
                // rb0 checked means Alipay; any other choice falls through to WeChat.
                if (rb0.isChecked()) {
                    BeanGetOnlineshopAlipayurl alipayRequest = new BeanGetOnlineshopAlipayurl();
                    alipayRequest.userid = App.getInstance().getUser_2().userid;
                    alipayRequest.ordersid = myOrder.orderid;
                    alipayRequest.total_fee = myOrder.OrderPayPrice;
                    App.getInstance().requestOnlineShopJsonData(alipayRequest, new payListener(), null);
                } else {
                    BeanGetOnlineshopWXpayurl wxPayRequest = new BeanGetOnlineshopWXpayurl();
                    wxPayRequest.userid = App.getInstance().getUser_2().userid;
                    wxPayRequest.ordersid = myOrder.orderid;
                    wxPayRequest.total_fee = myOrder.OrderPayPrice;
                    App.getInstance().requestOnlineShopJsonData(wxPayRequest, new wxpayListener(), null);
                }
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on every return to the foreground, including when the payment app hands
        // control back, so this flag keeps each receiver registered only once.
        if (receiverRegistered) {
            return;
        }
        receiverRegistered = true;
        IntentFilter intentFilter = new IntentFilter();
        // ExitOrderActivity lets another screen close this one through broadcastReceiver.
        intentFilter.addAction("ExitOrderActivity");
        registerReceiver(broadcastReceiver, intentFilter);
        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction("WXPaySuccess");
        // On API 33 and later the not-exported flag is passed, so WXPaySuccess is delivered only
        // from inside this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(WXbroadcastReceiver, intentFilter1, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(WXbroadcastReceiver, intentFilter1);
        }
    }

    private boolean receiverRegistered;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the one-time registration in onResume.
        unregisterReceiver(broadcastReceiver);
        unregisterReceiver(WXbroadcastReceiver);
    }

    /**
     * Handles the server reply that carries the Alipay order fields. On state 1 it builds and
     * signs the order string from the first data item and runs PayTask off the main thread. Any
     * other state, or any exception, opens ActivityPayFail.
     */
    class payListener implements Response.Listener<BaseBeanRsp<GetOnlineshopAlipayurl>> {

        @Override
        public void onResponse(BaseBeanRsp<GetOnlineshopAlipayurl> response) {
            try {
                if (response.state == 1) {
                    // Saved before the payment runs, so shopPayorder can forward it once the SDK
                    // reports success.
                    gift=response.data.get(0).gift;
                    GetOnlineshopAlipayurl getAlipayInfoRequest = response.data.get(0);
                    // The signature is computed over exactly this string, so the same string must
                    // start payInfo unchanged.
                    String info = AlipayKey.getOrderInfo(getAlipayInfoRequest.subject, getAlipayInfoRequest.body,
                            getAlipayInfoRequest.total_fee, getAlipayInfoRequest.notify_url, getAlipayInfoRequest.partner,
                            getAlipayInfoRequest.seller, getAlipayInfoRequest.out_trade_no);
                    // 对订单签名

                    String sign = SignUtils.sign(info, getAlipayInfoRequest.privateKey + "");
                    try {
                        // 对sign 做URL编码
                        sign = URLEncoder.encode(sign, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // 拼接完整的订单信息

                    final String payInfo = info + "&sign=\"" + sign + "\"&" + AlipayKey.getSignType();
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            // 构造支付对象
                            PayTask alipay = new PayTask(ActivityPayOrder.this);
                            // 调用支付接口，获取支付结果
                            String result = alipay.pay(payInfo);
                            // PayTask.pay blocks until the user finishes, so it runs on payThread.
                            // The result is posted to mHandler with what 1, equal to SDK_PAY_FLAG,
                            // so it is handled on the main thread.
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    // 在子线程中调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    startActivity(new Intent(ActivityPayOrder.this, ActivityPayFail.class));
                    // When the server refuses, response.total is shown as the toast text.
                    Toast.makeText(ActivityPayOrder.this,  response.total + "", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Any exception, such as get(0) on an empty data list, also lands on the failure
                // screen.
                startActivity(new Intent(ActivityPayOrder.this, ActivityPayFail.class));
                e.printStackTrace();
            }
        }
    }

    /**
     * WeChat counterpart of payListener. It copies partner, seller, privateKey, prepayid, noncestr
     * and timestamp from the first data item into the fields below, then builds and sends a
     * PayReq.
     */
    class wxpayListener implements Response.Listener<BaseBeanRsp<GetOnlineshopWxpayurl>> {

        @Override
        public void onResponse(BaseBeanRsp<GetOnlineshopWxpayurl> response) {
            try {
                if (response.state == 1) {
                    gift=response.data.get(0).gift;
                    GetOnlineshopWxpayurl getWxPayInfoRequest = response.data.get(0);

                    app_ID = getWxPayInfoRequest.partner;
                    // Also written to the shared GetData.APP_ID, so code outside this class sees
                    // the app id of the latest WeChat payment.
                    GetData.APP_ID = app_ID;
                    mch_ID = getWxPayInfoRequest.seller;
                    api_KEY = getWxPayInfoRequest.privateKey;

                    prepayId = getWxPayInfoRequest.prepayid;
                    nonceStr = getWxPayInfoRequest.noncestr;
                    timesTamp = getWxPayInfoRequest.timestamp;

                    // A fresh PayReq and log buffer are made for each attempt. genAppSign appends
                    // to sb, so sb must exist before genPayReq runs.
                    req = new PayReq();
                    sb = new StringBuffer();
                    msgApi.registerApp(app_ID);
                    genPayReq();
                    sendPayReq();
                } else {
                    startActivity(new Intent(ActivityPayOrder.this, ActivityPayFail.class));
                    Toast.makeText(ActivityPayOrder.this,  response.total + "", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                startActivity(new Intent(ActivityPayOrder.this, ActivityPayFail.class));
                e.printStackTrace();
            }
        }
    }


    /**
     * 支付宝
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    /**
     * Bound to the main looper, so it may touch views. It receives the Alipay result string from
     * payThread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult parses the raw SDK string; only its status is used.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // Re-enabled for every status, so a cancelled or failed payment can be
                    // retried.
                    sure.setClickable(true);
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Only status 9000 goes on to confirmation. The spinner stays visible
                        // until shopOrderPayListener hides it or the screen finishes.
                        shopPayorder("Alipay");
                    } else {
                        loadingBtn.setVisibility(View.GONE);
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(ActivityPayOrder.this, "正在处理中", Toast.LENGTH_SHORT)
                                    .show();
                        } else if(TextUtils.equals(resultStatus, "4000")){
                            // 判断resultStatus 为“4000”则代表支付失败
                            Toast.makeText(ActivityPayOrder.this, "订单支付失败", Toast.LENGTH_SHORT).show();
                            // payFail acts only when a backurl is set, so on the shop path a 4000
                            // status just shows the toast.
                            payFail();
                        } else if(TextUtils.equals(resultStatus, "6001")){
                            // “6001”代表用户中途取消
                            Toast.makeText(ActivityPayOrder.this, "您取消了支付", Toast.LENGTH_SHORT).show();
                        } else if(TextUtils.equals(resultStatus, "6002")){
                            // “6002”代表网络连接出错
                            Toast.makeText(ActivityPayOrder.this, "网络连接出错", Toast.LENGTH_SHORT).show();
                            // 6002 is the only status that opens ActivityPayFail. 8000, 6001 and
                            // any unlisted status only toast or hide the spinner and keep this
                            // screen.
                            startActivity(new Intent(ActivityPayOrder.this,ActivityPayFail.class));
                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    Toast.makeText(ActivityPayOrder.this, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    loadingBtn.setVisibility(View.GONE);
                    break;
                }
                default:
                    loadingBtn.setVisibility(View.GONE);
                    break;
            }
        }

    };
    /**
     * Any WXPaySuccess broadcast is treated as a successful WeChat payment and confirmed with
     * paycode weixinpay. The intent's contents are not read.
     */
    private BroadcastReceiver WXbroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            sure.setClickable(true);
            if (intent != null) {
                shopPayorder("weixinpay");
            } else {
                payFail();
            }
            loadingBtn.setVisibility(View.GONE);
        }
    };
    /**
     * ExitOrderActivity closes this screen whatever the intent holds.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * 微信
     */
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
    PayReq req;
    StringBuffer sb;
    String api_KEY;
    String app_ID;
    String mch_ID;
    String prepayId;
    String nonceStr;
    String timesTamp;
    String sign;
    Map<String, String> resultunifiedorder;

    /**
     * Builds the WeChat app signature. It joins name=value pairs with & in list order, appends
     * key=api_KEY, then MD5-hashes the text and upper-cases it. For example,
     * appid=a&noncestr=n&…&timestamp=t&key=k is the hashed text. Nothing is sorted here, so
     * callers must pass the pairs already in the order the signature expects.
     */
    private String genAppSign(List<NameValuePair> params) {
        StringBuilder simple = new StringBuilder();
        for (int i = 0; i < params.size(); i++) {
            simple.append(params.get(i).getName());
            simple.append('=');
            simple.append(params.get(i).getValue());
            simple.append('&');
        }
        simple.append("key=");
        simple.append(api_KEY);
        // sb only collects the signed text; it does not affect the returned signature.
        sb.append("sign str" + "\n" + simple.toString() + "\n\n");
        String appSign = MD5.getMessageDigest(simple.toString().getBytes()).toUpperCase();
        Log.e("orion", appSign);
        return appSign;
    }

    private void genPayReq() {
        req.appId = app_ID;
        req.partnerId = mch_ID;
        req.prepayId = prepayId;
        // This fixed package value is one of the signed fields, so the signed value and the sent
        // value must match.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = nonceStr;
        req.timeStamp = timesTamp;

        // Pairs are added in alphabetical key order (appid, noncestr, package, partnerid,
        // prepayid, timestamp), and genAppSign keeps that order.
        List<NameValuePair> signParams = new LinkedList<NameValuePair>();
        signParams.add(new BasicNameValuePair("appid", req.appId));
        signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
        signParams.add(new BasicNameValuePair("package", req.packageValue));
        signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
        signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
        signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));
        req.sign = genAppSign(signParams);
    }

    /**
     * The outcome is not returned here. This screen learns of success through the WXPaySuccess
     * broadcast.
     */
    private void sendPayReq() {
        msgApi.registerApp(app_ID);
        msgApi.sendReq(req);
    }

    /**
     * On the backurl path it broadcasts the action 打赏 with backurl plus state=0, then closes. It
     * joins with & if backurl already has a ?, and with ? otherwise: p?x=1 becomes p?x=1&state=0,
     * and p becomes p?state=0. Without a backurl it does nothing.
     */
    private void payFail() {
        if(backurl!=null&&backurl.length()>1)
        {
            Intent intent=new Intent("打赏");
            intent.putExtra("url",backurl+(backurl.contains("?")?"&state=0":"?state=0"));
            sendBroadcast(intent);
            finish();
        }
    }

    /**
     * Success counterpart of payFail. With a backurl it broadcasts state=1 and the gift, then
     * closes without contacting the shop. Otherwise it reports the payment to the shop server with
     * the given paycode (Alipay or weixinpay) and waits for shopOrderPayListener.
     */
    private void shopPayorder(String paycode) {
        if(backurl!=null&&backurl.length()>1)
        {
            Intent intent=new Intent("打赏");
            intent.putExtra("url",backurl+(backurl.contains("?")?"&state=1":"?state=1"));
            intent.putExtra("gift",gift);
            sendBroadcast(intent);
            finish();
        }else
        {
            BeanGetOnlineshopOrderpay payRequest = new BeanGetOnlineshopOrderpay();
            payRequest.userid = App.getInstance().getUser_2().userid;
            payRequest.orderid = myOrder.orderid;
            payRequest.payfee = myOrder.OrderPayPrice;
            payRequest.paycode = paycode;
            App.getInstance().requestOnlineShopJsonData(payRequest, new shopOrderPayListener(), null);
        }
    }

    /**
     * Data states 0 and 1 both count as paid and open ActivityPaySuccess with backurl, gift and
     * orderId. Other data states show the server's msg. A top-level state other than 1 is ignored,
     * which leaves the spinner visible.
     */
    class shopOrderPayListener implements Response.Listener<BaseBeanRsp<GetOnlineshopOrderpay>> {

        @Override
        public void onResponse(BaseBeanRsp<GetOnlineshopOrderpay> response) {
            if (response.state == 1) {
                if (response.data.get(0).state == 0 || response.data.get(0).state == 1) {
                    if(loadingBtn.getVisibility()==View.VISIBLE)
                        loadingBtn.setVisibility(View.GONE);
                    Intent intent = new Intent(ActivityPayOrder.this, ActivityPaySuccess.class);
                    intent.putExtra("backurl",backurl);
                    intent.putExtra("gift",response.data.get(0).gift);
                    intent.putExtra("orderId", myOrder.orderid);
                    startActivity(intent);
                    finish();
                    ActivityPayOrder.this.setResult(0);
                } else {
                    Toast.makeText(ActivityPayOrder.this, response.data.get(0).msg, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    void back() {
        finish();
    }
}
