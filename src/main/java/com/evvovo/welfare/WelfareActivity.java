/*
 * Lets a logged-in user pick a preset amount or type their own, enter a phone number, and pay it
 * through Alipay or WeChat Pay, then opens a result page in ReaderWebviewActivity. Submitting
 * requests an order from the server via App.requestJsonData. For Alipay, payListener signs the
 * returned order, runs PayTask on a worker thread and posts the result to mHandler. For WeChat,
 * wxpayListener fills the key fields, genPayReq signs a PayReq through genAppSign, and sendPayReq
 * hands it to the SDK; the outcome arrives as "WXPaySuccess"/"WXPayFail" broadcasts registered in
 * onResume. The shared rewardmoney is set by the grid, the text watcher and submit, and is
 * appended as "reward" to every result URL.
 */
package com.evvovo.welfare;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.android.volley.Response;
import com.nmbb.oplayer.util.ToastUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.WelfareAdapter;
import com.evvovo.alipay.sdk.demo.AlipayKey;
import com.evvovo.alipay.sdk.demo.MD5;
import com.evvovo.alipay.sdk.demo.PayResult;
import com.evvovo.alipay.sdk.demo.SignUtils;
import com.evvovo.base.BaseAppcompatActivity;
import com.evvovo.mine.LoginActivity;
import com.evvovo.network.GetData;
import com.evvovo.requestbean.BeanGetCrowdAlipayurlReq;
import com.evvovo.requestbean.BeanGetCrowdWxpayurlReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetOnlineshopWxpayurl;
import com.evvovo.responbean.TbPayuriRsp;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.square.ReaderWebviewActivity;
import com.evvovo.view.NoScrollGridView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 支持、
 */
public class WelfareActivity extends BaseAppcompatActivity {
    TextView back;
    TextView topTitle,countMoney;
    RadioButton rb0, rb1;
    EditText btn_MoneyOhters, tel;

    /**
     * Filled from Intent extras in onCreate; returnurl is opened after a successful payment and
     * filedurl after a failed one, each with "&reward=" plus the amount appended.
     */
    String title, returnurl, filedurl,crowdid,typeid,orderid;
    /**
     * Amount sent as total_fee and shown in countMoney; the default "10" matches grid position 0,
     * so submitting without touching the grid pays 10.
     */
    String rewardmoney = "10";
    /**
     * True only while the "其它" cell (position 4) is selected; submit then validates and takes the
     * amount from btn_MoneyOhters.
     */
    boolean isother;
    TextView submit;
    WelfareAdapter welfareAdapter;
    /**
     * Debug buffer that genAppSign appends the signing string to; wxpayListener creates it before
     * genPayReq, so genAppSign must not run earlier.
     */
    StringBuffer sb;
    // IMM，为消息接口
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
    PayReq req;
    /**
     * Filled from the WeChat order response in wxpayListener and read by genPayReq and genAppSign
     * to build and sign the PayReq.
     */
    String app_ID, mch_ID, api_KEY, nonceStr, timesTamp, prepayId;
    String sign;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welfare);
        title = getIntent().getStringExtra("title");
        returnurl = getIntent().getStringExtra("returnurl");
        filedurl = getIntent().getStringExtra("filedurl");
        crowdid = getIntent().getStringExtra("crowdid");
        typeid = getIntent().getStringExtra("typeid");

        back = (TextView) findViewById(R.id.back);
        topTitle = (TextView) findViewById(R.id.topTitle);
        topTitle.setText("支持");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_MoneyOhters = (EditText) findViewById(R.id.btn_MoneyOhters);
        tel = (EditText) findViewById(R.id.tel);
        submit = (TextView) findViewById(R.id.submit);
        submit.setOnClickListener(new submitListener());
        rb0 = (RadioButton) findViewById(R.id.rb0);
        rb1 = (RadioButton) findViewById(R.id.rb1);
        countMoney = (TextView) findViewById(R.id.count);
        // Shows the default amount so the label matches rewardmoney before any grid click.
        countMoney.setText("¥"+rewardmoney);

        btn_MoneyOhters.addTextChangedListener(textWatcher);

        // The click switch relies on this order: positions 0–3 map to these amounts and position 4
        // is the custom-amount cell.
        String[] arr = {"10", "20", "30", "50", "其它"};
        List<String> moneys = new ArrayList<String>();
        moneys = Arrays.asList(arr);


        NoScrollGridView gridView = (NoScrollGridView) findViewById(R.id.gridView);
        welfareAdapter = new WelfareAdapter(moneys);
        gridView.setAdapter(welfareAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                welfareAdapter.refreshdate(position);
                // The custom amount box is visible only while position 4 is selected.
                btn_MoneyOhters.setVisibility(position == 4 ? View.VISIBLE : View.GONE);
                switch (position) {
                    case 0:
                        rewardmoney = "10";
                        isother = false;
                        countMoney.setText("¥"+rewardmoney);
                        break;
                    case 1:
                        rewardmoney = "20";
                        isother = false;
                        countMoney.setText("¥"+rewardmoney);
                        break;
                    case 2:
                        rewardmoney = "30";
                        isother = false;
                        countMoney.setText("¥"+rewardmoney);
                        break;
                    case 3:
                        rewardmoney = "50";
                        isother = false;
                        countMoney.setText("¥"+rewardmoney);
                        break;
                    case 4:
                        // Clearing the box fires textWatcher, which sets rewardmoney to "0" for
                        // empty text, so the old typed amount is not reused.
                        btn_MoneyOhters.setText("");
                        isother = true;
                        countMoney.setText("¥"+0);
                        break;
                }
            }
        });

    }

    class submitListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // A user who is not logged in is sent to LoginActivity, and no order is created.
            if (!App.getInstance().isLogin()) {
                IntentUtils.getInstance().startActivity(WelfareActivity.this, new Intent(WelfareActivity.this, LoginActivity.class));
            }
            else {
                if(isother){

                    // Rejects exactly "0" and empty text; values such as "0.5" pass on to the
                    // numeric check below.
                    if(btn_MoneyOhters.getText().toString().equals("0") ||  btn_MoneyOhters.getText().toString().equals("")){
                        Toast.makeText(WelfareActivity.this,"输入金额有误！",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Parses the typed text, so "0.50" becomes 0.5 and is rejected; "0." (which
                    // the watcher makes from ".") parses as 0.0 and is rejected too.
                    if(Float.parseFloat(btn_MoneyOhters.getText().toString()) < 1.0f){
                        Toast.makeText(WelfareActivity.this,"输入金额不能低于1元！",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Takes the amount straight from the box at submit time, so the value sent is
                    // the text as displayed.
                    rewardmoney = btn_MoneyOhters.getText().toString();
                }
                // The trimmed phone number is required; it is sent as usernote in both payment
                // branches.
                if(TextUtils.isEmpty(tel.getText().toString().trim())){
                    ToastUtils.showLongToast(WelfareActivity.this, "请输入手机号码");
                }else {
                    // rb0 checked selects Alipay; any other state falls through to the WeChat
                    // request.
                    if (rb0.isChecked()) {
                        BeanGetCrowdAlipayurlReq req = new BeanGetCrowdAlipayurlReq();
                        req.userid = App.getInstance().getLoginUser().userid;
                        req.crowdid = crowdid;
                        // Order id is "ZCA_", the user id, "_" and the current time formatted with
                        // this pattern; for user id 42 it starts "ZCA_42_".
                        req.ordersid = "ZCA_"+App.getInstance().getLoginUser().userid+"_"+new SimpleDateFormat("yyyyMMDDhhmmssSSS").format(new Date());
                        // Only the Alipay branch keeps a copy of the order id.
                        orderid = req.ordersid.toString();
                        req.total_fee = rewardmoney;
                        req.crowdtype = typeid;
                        req.usernote = tel.getText().toString().trim();
                        System.out.println(JSON.toJSONString(req));
                        App.getInstance().requestJsonData(req, new payListener(), null);
                    } else {
                        BeanGetCrowdWxpayurlReq req = new BeanGetCrowdWxpayurlReq();
                        req.userid = App.getInstance().getLoginUser().userid;
                        req.ordersid = "ZCA_"+App.getInstance().getLoginUser().userid+"_"+new SimpleDateFormat("yyyyMMDDhhmmssSSS").format(new Date());
                        req.total_fee = rewardmoney;
                        req.crowdid = crowdid;
                        req.crowdtype = typeid;
                        req.usernote = tel.getText().toString().trim();
                        App.getInstance().requestJsonData(req, new wxpayListener(), null);
                    }
                }
            }
        }
    }


    class payListener implements Response.Listener<BaseBeanRsp<TbPayuriRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<TbPayuriRsp> response) {
            try {
                // state 1 means the server created the order; any other state only shows the
                // server's msg in a toast.
                if (response.state == 1) {
                    // Only the first element of data is used.
                    TbPayuriRsp r = response.data.get(0);
                    String orderInfo = AlipayKey.getOrderInfo(title, r.body, r.total_fee, r.notify_url, r.partner, r.seller,r.out_trade_no);
                    // Signs the order string with the key returned in the response, then
                    // URL-encodes the signature before it is embedded in payInfo.
                    String sign = SignUtils.sign(orderInfo, String.valueOf(r.privateKey));
                    try {
                        sign = URLEncoder.encode(sign, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    // payInfo is orderInfo, then &sign="<encoded signature>"&, then the sign-type
                    // pair from AlipayKey.getSignType().
                    final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
                            + AlipayKey.getSignType();

                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // 构造PayTask 对象
                            PayTask alipay = new PayTask(WelfareActivity.this);
                            // 调用支付接口，获取支付结果
                            String result = alipay.pay(payInfo);

                            // PayTask.pay blocks on the worker thread, so the result string is
                            // sent to mHandler to be handled on the main thread.
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    // 必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();

                } else {
                    Toast.makeText(WelfareActivity.this, response.msg, Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Message codes handled by mHandler; SDK_PAY_FLAG carries the raw Alipay result string in obj.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    /**
     * Created without a Looper argument while the activity is constructed, so handleMessage runs
     * on the main thread and may start activities and show toasts.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult parses the raw result string; only its resultStatus decides the
                    // branch below.
                    PayResult payResult = new PayResult((String) msg.obj);

                    // 判断resultStatus 为"9000"则代表支付成功，具体状态码代表含义可参考接口文档实际情况以接口文档为准
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Intent intent = new Intent(WelfareActivity.this, ReaderWebviewActivity.class);
                        // With returnurl "…?id=3" and rewardmoney "20", the page opened is
                        // "…?id=3&reward=20"; the activity then finishes.
                        intent.putExtra("url", returnurl+"&reward="+rewardmoney);
                        intent.putExtra("isshowhead",0);
                        startActivity(intent);
                        finish();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(WelfareActivity.this, "正在处理中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            if (TextUtils.equals(resultStatus, "4000")) {
                                // This status gets the same failure page as a failed WeChat
                                // payment; 6001 and 6002 only show toasts, and any other code
                                // leaves the screen unchanged.
                                Intent intent = new Intent(WelfareActivity.this, ReaderWebviewActivity.class);
                                intent.putExtra("url", filedurl+"&reward="+rewardmoney);
                                intent.putExtra("isshowhead",0);
                                startActivity(intent);
                                finish();
                            } else if (TextUtils.equals(resultStatus, "6001")) {
                                Toast.makeText(WelfareActivity.this, "您取消了支付", Toast.LENGTH_SHORT).show();
                            } else if(TextUtils.equals(resultStatus, "6002")){
                                Toast.makeText(WelfareActivity.this, "网络连接出错", Toast.LENGTH_SHORT).show();
                            }


                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    // Shows whatever obj the message carries, appended to the prefix.
                    Toast.makeText(WelfareActivity.this, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }
    };


    class wxpayListener implements Response.Listener<BaseBeanRsp<GetOnlineshopWxpayurl>> {
        @Override
        public void onResponse(BaseBeanRsp<GetOnlineshopWxpayurl> response) {
            try {
                // state 1 starts the WeChat flow; any other state opens the failure page with the
                // reward appended, finishes, and shows response.total in a toast.
                if (response.state == 1) {
                    GetOnlineshopWxpayurl data = response.data.get(0);

                    // The server's partner field is used as the WeChat app id and is also stored
                    // in the static GetData.APP_ID for other code to read.
                    app_ID = data.partner;//微信分配的公众帐号ID
                    GetData.APP_ID = app_ID;
                    mch_ID = data.seller;  // 商户号
                    api_KEY = data.privateKey;  //appkey
                    prepayId = data.prepayid;  //预支付码
                    nonceStr = data.noncestr;  //随机字符串
                    timesTamp = data.timestamp;  //时间戳

                    // A fresh PayReq and buffer are created for each response; genPayReq writes
                    // into req and genAppSign appends to sb, so both must exist before that call.
                    req = new PayReq();
                    sb = new StringBuffer();
                    msgApi.registerApp(app_ID);
                    genPayReq();
                    /**
                     * 发送订单支付请求到微信
                     */
                    sendPayReq();
                } else {
                    Intent intent = new Intent(WelfareActivity.this, ReaderWebviewActivity.class);
                    intent.putExtra("url", filedurl+"&reward="+rewardmoney);
                    intent.putExtra("isshowhead",0);
                    startActivity(intent);
                    finish();
                    Toast.makeText(WelfareActivity.this, response.total+"", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Any exception while reading the response or sending the request leads to the
                // same failure page as a server error.
                Intent intent = new Intent(WelfareActivity.this, ReaderWebviewActivity.class);
                intent.putExtra("url", filedurl+"&reward="+rewardmoney);
                intent.putExtra("isshowhead",0);
                startActivity(intent);
                finish();
                e.printStackTrace();
            }
        }
    }

    /**
     * Registers the app id again and sends req; the payment outcome comes back as the broadcasts
     * handled by WXbroadcastReceiver and WXPayFailReceiver.
     */
    private void sendPayReq()
    {

        msgApi.registerApp(app_ID);
        msgApi.sendReq(req);
    }


    /**
     * Joins the pairs as name=value& in list order, appends key=api_KEY, and returns the uppercase
     * hex MD5 of the bytes; for pairs appid=A and noncestr=N with key K, it hashes
     * "appid=A&noncestr=N&key=K". The pairs are not sorted here, so the caller's order becomes the
     * signed order.
     */
    private String genAppSign(List<NameValuePair> params)
    {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < params.size(); i++)
        {
            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append(api_KEY);

        // The local sb shadows the field; this line copies the signing string into the field
        // buffer.
        this.sb.append("sign str\n" + sb.toString() + "\n\n");
        String appSign = MD5.getMessageDigest(sb.toString().getBytes()).toUpperCase();
        Log.e("orion", appSign);
        return appSign;
    }

    private void genPayReq()
    {
        req.appId = app_ID;
        req.partnerId = mch_ID;
        req.prepayId = prepayId;
        // The package value is a fixed string, and it is one of the signed fields below.
        req.packageValue = "Sign=WXPay";
        req.nonceStr= nonceStr;
        req.timeStamp = timesTamp;

        // The pairs are added in ascending ASCII order of their names, because genAppSign signs
        // them in list order.
        List<NameValuePair> signParams = new LinkedList<NameValuePair>();
        signParams.add(new BasicNameValuePair("appid", req.appId));
        signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
        signParams.add(new BasicNameValuePair("package", req.packageValue));
        signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
        signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
        signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));

        // The signature covers exactly the values just set on req, so changing any req field after
        // this line would make it stale.
        req.sign = genAppSign(signParams);

        System.out.println("sb="+JSON.toJSONString(req));
    }


    /**
     * Normalises the custom amount as it is typed and mirrors it into rewardmoney and countMoney.
     * Calling setText inside onTextChanged runs the watcher again with the new text, which then
     * takes the update path.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.toString().contains(".")) {
                // "12.345" has length 6 and its dot at index 2, so 6-1-2=3 is more than 2; it is
                // cut to "12.34" and the cursor is moved to the end.
                if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                    btn_MoneyOhters.setText(s);
                    btn_MoneyOhters.setSelection(s.length());
                }
            }
            // substring(0) is the whole trimmed text, so this fires only when the text is a lone
            // ".", which becomes "0.".
            if (s.toString().trim().substring(0).equals(".")) {
                s = "0" + s;
                btn_MoneyOhters.setText(s);
            }

            // A leading zero followed by a digit, as in "05", is cut to "0". A text such as "0.5"
            // takes the else branch and becomes the amount.
            if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                if (!s.toString().substring(1, 2).equals(".")) {
                    // The re-entrant call with "0" has length 1, so it takes the outer else and
                    // sets rewardmoney to "0".
                    btn_MoneyOhters.setText(s.subSequence(0, 1));
                } else {

                    if(s.toString().trim().equals("")  || TextUtils.isEmpty(s.toString().trim())){
                        rewardmoney = "0";
                    }else{
                        rewardmoney = s.toString().trim();
                    }
                    countMoney.setText("¥"+rewardmoney);

                }

            }else {
                // Empty text gives "0"; otherwise the trimmed text is used as is, so "25" makes
                // rewardmoney "25" and the label "¥25".
                if(s.toString().trim().equals("")  || TextUtils.isEmpty(s.toString().trim())){
                    rewardmoney = "0";
                }else{
                    rewardmoney = s.toString().trim();
                }
                countMoney.setText("¥"+rewardmoney);

            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The flag makes registration happen only once per activity instance, however often the
        // activity resumes.
        if (receiverRegistered) {
            return;
        }
        receiverRegistered = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction("WXPaySuccess");
        // On Android 13 and later, RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this
        // app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(WXbroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(WXbroadcastReceiver, filter);
        }
        IntentFilter filterWXPayFail = new IntentFilter();
        filterWXPayFail.addAction("WXPayFail");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(WXPayFailReceiver, filterWXPayFail, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(WXPayFailReceiver, filterWXPayFail);
        }
        IntentFilter filterExit = new IntentFilter();
        filterExit.addAction("ExitOrderActivity");
        // An "ExitOrderActivity" broadcast closes this screen.
        registerReceiver(broadcastReceiver, filterExit);
    }

    private boolean receiverRegistered;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All three receivers are unregistered here, so onResume must have run first;
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered.
        unregisterReceiver(WXPayFailReceiver);
        unregisterReceiver(WXbroadcastReceiver);
        unregisterReceiver(broadcastReceiver);
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
    /**
     * On "WXPaySuccess" it opens returnurl with the reward appended, as the Alipay success path
     * does, then finishes.
     */
    private BroadcastReceiver WXbroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                Intent newIntent = new Intent(WelfareActivity.this, ReaderWebviewActivity.class);
                newIntent.putExtra("url", returnurl+"&reward="+rewardmoney);
                newIntent.putExtra("isshowhead",0);
                startActivity(newIntent);
                finish();
            }

        }
    };
    /**
     * On "WXPayFail" it opens filedurl with the reward appended and finishes, whatever the intent
     * carries.
     */
    private BroadcastReceiver WXPayFailReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Intent newIntent = new Intent(WelfareActivity.this, ReaderWebviewActivity.class);
            newIntent.putExtra("url", filedurl+"&reward="+rewardmoney);
            newIntent.putExtra("isshowhead",0);
            startActivity(newIntent);
            finish();
        }
    };

}
