/*
 * Lets the user back a crowd project by choosing a quantity and a delivery address, then pays for
 * it with Alipay (when rb0 is checked) or WeChat Pay (otherwise). The total is always the quantity
 * times the rewardmoney unit price, formatted to two decimals. Each payment path sends an order
 * request, and the server's reply supplies the signing data. Alipay runs PayTask on a worker
 * thread and posts the result to mHandler. WeChat sends a PayReq and learns the outcome through
 * the "WXPaySuccess"/"WXPayFail" broadcasts registered in onStart. Most final outcomes open
 * ReaderWebviewActivity on returnurl or filedurl with "&reward=<total>" appended, then finish.
 */
package com.evvovo.welfare;

import android.annotation.SuppressLint;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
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
import com.evvovo.mall.ActivityNewAddressList;
import com.evvovo.mine.LoginActivity;
import com.evvovo.network.GetData;
import com.evvovo.requestbean.BeanGetCrowdAlipayurlReq;
import com.evvovo.requestbean.BeanGetCrowdWxpayurlReq;
import com.evvovo.requestbean.BeanGetOnlineshopMyaddresslist;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetOnlineshopMyaddresslist;
import com.evvovo.responbean.GetOnlineshopWxpayurl;
import com.evvovo.responbean.TbPayuriRsp;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.square.ReaderWebviewActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Handles its own button clicks. Its inner listeners, handler and receivers share the activity's
 * fields: count, rewardmoney, addressid and the WeChat signing fields.
 */
public class WelfAddressActivity extends BaseAppcompatActivity implements View.OnClickListener {
	TextView back;
	TextView topTitle;
	TextView money,countMoney;
	EditText notes;
	TextView reduce;
	TextView add;
	EditText count;
	TextView submit;
	RadioButton rb0, rb1;
	/**
	 * Handle to the WeChat API; it is registered with the server-supplied app id before each send.
	 */
	final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
	/**
	 * Used for every total, e.g. 3 × 9.9 gives "29.70". The pattern has no required integer digit,
	 * so 0.5 formats as ".50".
	 */
	DecimalFormat decimalFormat=new DecimalFormat(".00");

	LinearLayout layout_address,addressLayout,layout_address_no;
	/**
	 * Once true, addressDataListener shows the entry whose id matches addressid instead of taking
	 * the first entry in the list.
	 */
	boolean isAddress = false;//是否改变过地址
	/**
	 * Stays 0 until an address is loaded or chosen; subimtOrder refuses any value below 1.
	 */
	int addressid;
	TextView address_name,address_phone,address_details;
	/**
	 * Filled from the launching intent's extras. rewardmoney is the unit price as a decimal
	 * string, and a null value disables submit.
	 */
	String rewardmoney,title,returnurl,filedurl,crowdid,typeid;
	/**
	 * Assigned only on the Alipay path.
	 */
	String orderid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welf_address);
		rewardmoney = this.getIntent().getStringExtra("rewardmoney");
		title = this.getIntent().getStringExtra("title");
		returnurl = this.getIntent().getStringExtra("returnurl");
		filedurl = this.getIntent().getStringExtra("filedurl");
		crowdid = this.getIntent().getStringExtra("crowdid");
		typeid = this.getIntent().getStringExtra("typeid");
		back=(TextView) findViewById(R.id.back);
		topTitle=(TextView) findViewById(R.id.topTitle);
		money=(TextView) findViewById(R.id.money);
		countMoney=(TextView) findViewById(R.id.countMoney);
		notes=(EditText) findViewById(R.id.notes);
		reduce=(TextView) findViewById(R.id.reduce);
		add=(TextView) findViewById(R.id.add);
		count=(EditText) findViewById(R.id.count);
		submit=(TextView) findViewById(R.id.submit);

		back.setOnClickListener(this);
		add.setOnClickListener(this);
		reduce.setOnClickListener(this);
		submit.setOnClickListener(this);

		// The watcher is added before setText("1"), so that call already runs the total
		// calculation once.
		count.addTextChangedListener(new countTextWatcher());
		topTitle.setText("支持");

		count.setText("1");
		// At quantity 1 the minus button stays off; the watcher re-enables it from 2 upward.
		reduce.setEnabled(false);
		add.setEnabled(true);
		money.setText(rewardmoney!=null ? "¥"+rewardmoney : "¥0");
		// Overwrites the watcher's formatted total with the raw unit price, e.g. "¥9.9" rather
		// than "¥9.90".
		countMoney.setText(rewardmoney!=null ? "¥"+rewardmoney : "¥0");
		submit.setEnabled(rewardmoney!=null ? true : false);

		layout_address = (LinearLayout) findViewById(R.id.layout_address);
		addressLayout = (LinearLayout) findViewById(R.id.addressLayout);
		layout_address_no = (LinearLayout) findViewById(R.id.layout_address_no);
		address_name = (TextView) findViewById(R.id.address_name);
		address_phone = (TextView) findViewById(R.id.address_phone);
		address_details = (TextView) findViewById(R.id.address_details);
		layout_address.setOnClickListener(this);
		layout_address_no.setOnClickListener(this);

		rb0 = (RadioButton) findViewById(R.id.rb0);
		rb1 = (RadioButton) findViewById(R.id.rb1);

		isAddress = false;
		// isAddress is false here, so the reply's first entry becomes the current address.
		getAddressData();

	}

	void getAddressData() {
		//地址
		BeanGetOnlineshopMyaddresslist data = new BeanGetOnlineshopMyaddresslist();
		// A logged-out user is sent as id 0; isdefault and siteid go to the server as fixed
		// values.
		data.userid = App.getInstance().isLogin() ? App.getInstance().getLoginUser().userid: 0;
		data.isdefault = 0;
		data.siteid = 10003;
		App.getInstance().requestOnlineShopJsonData(data, new addressDataListener(),null);


	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.reduce:
				// The watcher then catches a result of 0, resets it to 1 and updates both the
				// minus button and the total.
				count.setText(""+(Integer.parseInt(count.getText().toString())-1));
				// Puts the cursor back at the end, since replacing the text resets it.
				count.setSelection(count.getText().length());
				break;
			case R.id.add:
				count.setText(""+(Integer.parseInt(count.getText().toString())+1));
				count.setSelection(count.getText().length());
				break;
			case R.id.submit:
				subimtOrder();
				break;
			case R.id.layout_address:
				layout_address();
				break;
			case R.id.layout_address_no:
				layout_address_no();
				break;
			default:
				break;
		}
	}

	/**
	 * Shown when no address exists, so "-1" goes as the name instead of a displayed address;
	 * request code 0 is handled in onActivityResult.
	 */
	void layout_address_no() {
		if (!App.getInstance().isLogin()) {
			Intent intent = new Intent(this, LoginActivity.class);
			IntentUtils.getInstance().startActivity(this, intent);
		} else {
			Intent intentAddress = new Intent(this, ActivityNewAddressList.class);
			intentAddress.putExtra("name", "-1");
			startActivityForResult(intentAddress, 0);

		}
	}

	void layout_address() {
		if (!App.getInstance().isLogin()) {
			Intent intent = new Intent(this, LoginActivity.class);
			IntentUtils.getInstance().startActivity(this, intent);
		} else {
			Intent intentAddress = new Intent(this, ActivityNewAddressList.class);
			// Passes the address text currently shown so the list screen gets it as "name".
			intentAddress.putExtra("name", address_details.getText().toString());
			startActivityForResult(intentAddress, 0);
		}
	}

	/**
	 * Checks run in order: login, then a chosen address, then the payment method. Only the first
	 * failing check acts.
	 */
	void subimtOrder() {
		if (!App.getInstance().isLogin()) {
			Intent intent = new Intent(this, LoginActivity.class);
			IntentUtils.getInstance().startActivity(this, intent);
		} else if (addressid < 1) {
			Toast.makeText(this, "收货地址不能为空", Toast.LENGTH_SHORT).show();
		} else if (rb0.isChecked()) {
			//下单支付宝付款
			BeanGetCrowdAlipayurlReq data = new BeanGetCrowdAlipayurlReq();
			data.userid=App.getInstance().getLoginUser().userid;
			data.crowdid = crowdid;
			// Order id is "ZCA_<userid>_<formatted time>"; the WeChat branch uses epoch
			// milliseconds in place of the formatted time.
			data.ordersid = "ZCA_" + App.getInstance().getLoginUser().userid + "_" + new SimpleDateFormat("yyyyMMDDhhmmssSSS").format(new Date());
			orderid = data.ordersid.toString();
			// Quantity times unit price, e.g. count 3 and rewardmoney "9.90" give "29.70".
			data.total_fee = decimalFormat.format(Integer.parseInt(count.getText().toString()) * Float.valueOf(rewardmoney));
			data.crowdtype = typeid;
			data.usernote = notes.getText().toString().trim();
			data.addessid = addressid;
			System.out.println(JSON.toJSONString(data));
			App.getInstance().requestJsonData(data, new payListener(),null);
		} else {
			//微信付款
			BeanGetCrowdWxpayurlReq data = new BeanGetCrowdWxpayurlReq();
			data.userid=App.getInstance().getLoginUser().userid;
			data.ordersid = "ZCA_" + App.getInstance().getLoginUser().userid + "_" + System.currentTimeMillis();
			data.total_fee=decimalFormat.format(Integer.parseInt(count.getText().toString())*Float.valueOf(rewardmoney));
			data.crowdid=crowdid;
			data.crowdtype=typeid;
			data.usernote=notes.getText().toString().trim();
			data.addessid=addressid;
			System.out.println(JSON.toJSONString(data));
			App.getInstance().requestJsonData(data,new wxpayListener(),null);

		}
	}

	////////////////////////////////////////////////////////////////
	//微信支付
	/////////////////////////////////////////////////////////////////
	String nonceStr, prepayId, sign;
	/**
	 * Copied from the server reply in wxpayListener and read by genPayReq and genAppSign, so they
	 * must be set before either runs.
	 */
	String app_ID,mch_ID,api_KEY,timesTamp;
	PayReq req;
	/**
	 * Debug buffer; genAppSign appends each string it signs to it.
	 */
	StringBuffer sb;
	/**
	 * On state 1 it takes the first data entry, fills the fields, registers the app, builds and
	 * signs the request, then sends it; that order matters because signing reads api_KEY. A non-1
	 * state or any exception opens the filedurl page and closes this screen.
	 */
	class wxpayListener implements Response.Listener<BaseBeanRsp<GetOnlineshopWxpayurl>>{

		@Override
		public void onResponse(BaseBeanRsp<GetOnlineshopWxpayurl> response) {
			try {
				if (response.state == 1) {
					GetOnlineshopWxpayurl data=response.data.get(0);
					app_ID=data.partner;
					// Also stored in the static GetData.APP_ID, where code outside this activity
					// can read it.
					GetData.APP_ID=app_ID;
					mch_ID=data.seller;
					api_KEY = data.privateKey;
					prepayId=data.prepayid;
					nonceStr=data.noncestr;
					timesTamp=data.timestamp;

					req = new PayReq();
					sb=new StringBuffer();
					msgApi.registerApp(app_ID);
					genPayReq();

					sendPayReq();
				} else {//下单失败 直接跳到回调地址
					Intent intent=new Intent(WelfAddressActivity.this, ReaderWebviewActivity.class);
					intent.putExtra("url", filedurl+"&reward="+decimalFormat.format(Integer.parseInt(count.getText().toString())*Float.valueOf(rewardmoney)));
					intent.putExtra("isshowhead", 0);
					startActivity(intent);
					finish();
					// Shows response.total as the message text.
					Toast.makeText(WelfAddressActivity.this,response.total+"", Toast.LENGTH_SHORT).show();
				}
			}catch (Exception e){
				Intent intent=new Intent(WelfAddressActivity.this, ReaderWebviewActivity.class);
				intent.putExtra("url", filedurl+"&reward="+decimalFormat.format(Integer.parseInt(count.getText().toString())*Float.valueOf(rewardmoney)));
				intent.putExtra("isshowhead", 0);
				startActivity(intent);
				finish();
				e.printStackTrace();
			}
		}
	}
	/**
	 * The outcome does not come back here; it arrives later as one of the broadcasts registered in
	 * onStart.
	 */
	private void sendPayReq() {
		msgApi.registerApp(app_ID);
		msgApi.sendReq(req);
	}

	/**
	 * Joins each pair as "name=value&" in list order, adds "key=" plus api_KEY, and returns the
	 * uppercase MD5 hex, e.g. "appid=A&noncestr=N&...&timestamp=T&key=K". No sorting happens here;
	 * genPayReq adds the keys already in ascending order.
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
		sb.append(api_KEY);

		this.sb.append("sign str\n" + sb.toString() + "\n\n");
		String appSign = MD5.getMessageDigest(sb.toString().getBytes()).toUpperCase();
		Log.e("orion", appSign);
		return appSign;
	}

	/**
	 * Copies the server values into req, then signs exactly the six fields it sets.
	 */
	private void genPayReq() {

		req.appId = app_ID;
		req.partnerId = mch_ID;
		req.prepayId = prepayId;
		// Fixed package value; it is part of the signed string, so it must match what is signed.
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
		// The signature covers the values now in req, so changing any of them after this line
		// makes it invalid.
		req.sign = genAppSign(signParams);

		System.out.println("sb=" + JSON.toJSONString(req));

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 0:
			if(data != null) {
				addressid = data.getIntExtra("addressid", 0);
				isAddress = true;
			}
			getAddressData();
			break;
		default:
			break;
		}
	}

	////////////////////////////////////////////////////////////////
	//支付宝
	////////////////////////////////////////////////////////////////
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				PayResult payResult = new PayResult((String) msg.obj);
				/**
				 对于支付结果，请商户依赖服务端的异步通知结果。
				 同步通知参数中的支付结果仅作为支付结束的通知。
				 支付成功时，9000
				 */
				String resultStatus = payResult.getResultStatus();

				// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
				if (TextUtils.equals(resultStatus, "9000")) {
					//支付成功
					Intent intent=new Intent(WelfAddressActivity.this, ReaderWebviewActivity.class);
					// Success opens the return page with the paid total and closes this screen.
					intent.putExtra("url", returnurl+"&reward="+decimalFormat.format(Integer.parseInt(count.getText().toString())*Float.valueOf(rewardmoney)));
					intent.putExtra("isshowhead", 0);
					startActivity(intent);
					finish();
				} else {if (TextUtils.equals(resultStatus, "8000")) {
					// "8000" only shows a toast and keeps the screen open.
					Toast.makeText(WelfAddressActivity.this, "正在处理中", Toast.LENGTH_SHORT).show();
				} else if (TextUtils.equals(resultStatus, "4000")) {
					//订单支付失败
					Intent intent=new Intent(WelfAddressActivity.this, ReaderWebviewActivity.class);
					// "4000" opens the failure page like the WeChat failure paths. "6001" and
					// "6002" only show a toast, leaving the form open to submit again; any other
					// code does nothing.
					intent.putExtra("url", filedurl+"&reward="+decimalFormat.format(Integer.parseInt(count.getText().toString())*Float.valueOf(rewardmoney)));
					intent.putExtra("isshowhead", 0);
					startActivity(intent);
					finish();
				} else if (TextUtils.equals(resultStatus, "6001")) {
					Toast.makeText(WelfAddressActivity.this, "您取消了支付", Toast.LENGTH_SHORT).show();
				} else if (TextUtils.equals(resultStatus, "6002")) {
					Toast.makeText(WelfAddressActivity.this, "网络连接出错", Toast.LENGTH_SHORT).show();
				}
				}
				break;
			}
			case SDK_CHECK_FLAG: {
				Toast.makeText(WelfAddressActivity.this, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
				break;
			}
			default:
				break;
			}
		}
	};


	/**
	 * Builds the Alipay order string from the reply's first entry, signs it with the supplied
	 * privateKey, URL-encodes the signature and appends it with the sign type. It then runs
	 * PayTask off the main thread. A non-1 state shows response.total; exceptions are only
	 * printed, and the screen stays.
	 */
	class payListener implements Response.Listener<BaseBeanRsp<TbPayuriRsp>>{

		@Override
		public void onResponse(BaseBeanRsp<TbPayuriRsp> response) {
			try {
				if (response.state == 1) {

					final TbPayuriRsp data=response.data.get(0);

					String orderInfo = AlipayKey.getOrderInfo(title,data.body, data.total_fee,
							data.notify_url, data.partner, data.seller, data.out_trade_no);
					final String privateKey=data.privateKey;
					// String.valueOf turns a null key into the text "null" instead of passing null
					// on.
					String sign = SignUtils.sign(orderInfo, String.valueOf(privateKey));
					try {
						// Encoding keeps characters in the signature from being read as separators
						// in payInfo.
						sign = URLEncoder.encode(sign, "UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					// Result shape: <orderInfo>&sign="<encoded sign>"&<sign type>.
					final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"+AlipayKey.getSignType();
					Runnable payRunnable = new Runnable() {

						@Override
						public void run() {
							// 构造PayTask 对象
							PayTask alipay = new PayTask(WelfAddressActivity.this);
							// 调用支付接口，获取支付结果
							String result = alipay.pay(payInfo);

							Message msg = new Message();
							msg.what = SDK_PAY_FLAG;
							msg.obj = result;
							// Hands the raw result string to mHandler as SDK_PAY_FLAG.
							mHandler.sendMessage(msg);
						}
					};

					// 必须异步调用
					Thread payThread = new Thread(payRunnable);
					payThread.start();
				} else {//下单失败
					Toast.makeText(WelfAddressActivity.this,response.total+"", Toast.LENGTH_LONG).show();
				}
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}


	/**
	 * Keeps the quantity at 1 or more and refreshes the minus button and total. Its setText calls
	 * run the watcher again inside itself: clearing the field sets "1", the inner call prices 1,
	 * and the outer call then goes on with "1" too.
	 */
	class countTextWatcher implements TextWatcher{

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {}
		@Override
		public void afterTextChanged(Editable s) {
			if (TextUtils.isEmpty(count.getText())) count.setText("1");
			if (Integer.parseInt(count.getText().toString()) == 0) count.setText("1");
			// Below 2 the minus button is off, so it cannot lower the quantity under 1.
			if (Integer.parseInt(count.getText().toString()) < 2) {
				reduce.setEnabled(false);
			}else{
				reduce.setEnabled(true);
			}
			// E.g. count 4 and rewardmoney "2.5" show "¥10.00".
			countMoney.setText(rewardmoney!=null ? "¥"+decimalFormat.format(Integer.parseInt(count.getText().toString())*Float.valueOf(rewardmoney)) : "¥0");
		}
	}

	/**
	 * Ignores replies whose state is not 1. An empty or null list shows the "no address" panel and
	 * leaves addressid unchanged.
	 */
	class addressDataListener implements Response.Listener<BaseBeanRsp<GetOnlineshopMyaddresslist>> {

		@Override
		public void onResponse(BaseBeanRsp<GetOnlineshopMyaddresslist> response) {
			//收货地址
			if (response.state != 1) return;
			if (response.data == null || response.data.size() <= 0) {
				layout_address_no.setVisibility(View.VISIBLE);
				layout_address.setVisibility(View.GONE);
				return;
			}
			layout_address_no.setVisibility(View.GONE);
			layout_address.setVisibility(View.VISIBLE);
			// If no entry matches addressid, the views keep their old text while addressid keeps
			// the chosen id.
			if (isAddress) {//改变收货地址
				for (int j = 0; j < response.data.size(); j++) {
					if (addressid == response.data.get(j).addressid) {
						address_name.setText(response.data.get(j).receivename);
						address_phone.setText(response.data.get(j).mobilephone);
						address_details.setText(response.data.get(j).province + " " + response.data.get(j).city + " " +
								response.data.get(j).county + " " + response.data.get(j).address);
						break;
					}
				}
			} else {//默认收货地址
				// Default mode: the first entry becomes both the shown address and the id sent
				// with the order.
				addressid = response.data.get(0).addressid;
				address_name.setText(response.data.get(0).receivename);
				address_phone.setText(response.data.get(0).mobilephone);
				address_details.setText(response.data.get(0).province + " " + response.data.get(0).city + " " +
						response.data.get(0).county + " " + response.data.get(0).address);
			}
		}

	}


	@Override
	protected void onStart() {
		super.onStart();
		if (receiverRegistered) {
			return;
		}
		receiverRegistered = true;
		/*非fragment动态注册*/
		IntentFilter wx_filter = new IntentFilter();
		wx_filter.addAction("WXPaySuccess");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			this.registerReceiver(WXbroadcastReceiver, wx_filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			this.registerReceiver(WXbroadcastReceiver, wx_filter);
		}

		IntentFilter wx_return_filter = new IntentFilter();
		wx_return_filter.addAction("WXPayFail");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			this.registerReceiver(WXPayFailReceiver, wx_return_filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			this.registerReceiver(WXPayFailReceiver, wx_return_filter);
		}
	}

	/**
	 * Set in onStart; unregistering happens only when this is true.
	 */
	private boolean receiverRegistered;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (receiverRegistered) {
			unregisterReceiver(WXbroadcastReceiver);
			unregisterReceiver(WXPayFailReceiver);
		}
	}
	/*支付完成后的广播*/
	private BroadcastReceiver WXbroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Opens the return page with the current total and closes this screen.
			if (intent != null) {
				Intent iIntent=new Intent(WelfAddressActivity.this, ReaderWebviewActivity.class);
				iIntent.putExtra("url", returnurl+"&reward="+decimalFormat.format(Integer.parseInt(count.getText().toString())*Float.valueOf(rewardmoney)));
				iIntent.putExtra("isshowhead", 0);
				startActivity(iIntent);
				finish();
			}
		}
	};
	/*支付失败后的广播*/
	private BroadcastReceiver WXPayFailReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Runs for any "WXPayFail" broadcast, opening the failure page with the current total.
			Intent iIntent=new Intent(WelfAddressActivity.this, ReaderWebviewActivity.class);
			iIntent.putExtra("url", filedurl+"&reward="+decimalFormat.format(Integer.parseInt(count.getText().toString())*Float.valueOf(rewardmoney)));
			iIntent.putExtra("isshowhead", 0);
			startActivity(iIntent);
			finish();
		}
	};



}
