/*
 * Lets the user pay for an order passed in through the intent, using Alipay when rb0 is checked
 * and WeChat Pay otherwise. A tap on buy asks the server for payment parameters. For Alipay, the
 * reply is signed and handed to PayTask on a worker thread, and the result comes back to mHandler
 * on the main thread. For WeChat, the reply fills shared fields that genPayReq and sendPayReq use,
 * and the outcome returns as a "WXPaySuccess" or "WXPayFail" broadcast. A confirmed payment is
 * reported to the server with GetOrderPayReq, and orderPayListener then opens the success or fail
 * screen.
 */
package com.evvovo.square;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.evvovo.BaseConstant;
import com.evvovo.R;
import com.evvovo.alipay.sdk.demo.AlipayKey;
import com.evvovo.alipay.sdk.demo.MD5;
import com.evvovo.alipay.sdk.demo.PayResult;
import com.evvovo.alipay.sdk.demo.SignUtils;
import com.evvovo.base.BaseAutoLayoutActivity;
import com.evvovo.network.GetData;
import com.evvovo.requestbean.GetOrderPayReq;
import com.evvovo.requestbean.TbPayuriReq;
import com.evvovo.requestbean.WxPayuriReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetOrderCreatRsp;
import com.evvovo.responbean.SmsSendcodeRsp;
import com.evvovo.responbean.TbPayuriRsp;
import com.evvovo.responbean.WxPayuriRsp;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.tools.ActivityManger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RecommendPayOrderActivity extends BaseAutoLayoutActivity {
	
	TextView back;
	TextView topTitle;
	RadioGroup radioGroup;
	RadioButton rb0;
	RadioButton rb1;
	TextView totalPirce;
	TextView buy;
	GetOrderCreatRsp orderCreatRsp;
	String ProductName;
	int position;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recommend_payorder);
		// orderCreatRsp stays null when the intent carries no order extra; the pay button checks
		// for this before it sends any request.
		orderCreatRsp=(GetOrderCreatRsp) getIntent().getSerializableExtra(BaseConstant.SQUAREPAYORDER_ID);
		ProductName=getIntent().getStringExtra("ProductName");
		position=getIntent().getIntExtra("position", -1);
		back=(TextView) findViewById(R.id.back);
		back.setOnClickListener(new backListener());
		topTitle=(TextView) findViewById(R.id.topTitle);
		radioGroup=(RadioGroup) findViewById(R.id.radioGroup);
		rb0=(RadioButton) findViewById(R.id.rb0);
		rb1=(RadioButton) findViewById(R.id.rb1);
		totalPirce=(TextView) findViewById(R.id.totalPirce);
		buy=(TextView) findViewById(R.id.buy);
		buy.setText("去付款");
		buy.setOnClickListener(new onClickPayListener());
		
		ActivityManger.addActivity(this);
		
		// WeChat results arrive as broadcasts, so these two receivers live from onCreate to
		// onDestroy. On API 33 and later, RECEIVER_NOT_EXPORTED means only broadcasts from this
		// app reach them.
		IntentFilter filter = new IntentFilter();
		filter.addAction("WXPaySuccess");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			this.registerReceiver(WXbroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			this.registerReceiver(WXbroadcastReceiver, filter);
		}
		IntentFilter filter3 = new IntentFilter();
		filter3.addAction("WXPayFail");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			this.registerReceiver(WXPayFailReceiver, filter3, Context.RECEIVER_NOT_EXPORTED);
		} else {
			this.registerReceiver(WXPayFailReceiver, filter3);
		}
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// onResume runs each time the screen returns to the foreground. The flag makes sure the
		// exit receiver is registered only once, matching the single unregister in onDestroy.
		if (receiverRegistered) {
			return;
		}
		receiverRegistered = true;
		IntentFilter filter = new IntentFilter();
		filter.addAction("ExitOrderActivity");
		this.registerReceiver(broadcastReceiver, filter);
	}

	private boolean receiverRegistered;


	  @Override
	protected void onDestroy() {
			super.onDestroy();
		// All three calls share one try block, so an exception from an earlier call skips the
		// unregister calls after it.
		try {
			unregisterReceiver(broadcastReceiver);
			unregisterReceiver(WXbroadcastReceiver);
			unregisterReceiver(WXPayFailReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	  
	  /**
	   * On a WeChat failure broadcast, opens the fail screen with the order and product name, then
	   * closes this screen.
	   */
	  private BroadcastReceiver WXPayFailReceiver=new BroadcastReceiver() {		
			@Override
			public void onReceive(Context context, Intent intent) {
				Intent intent2 = new Intent(RecommendPayOrderActivity.this, RecommendPayFailActivity.class);
				intent2.putExtra(BaseConstant.SQUAREPAYORDER_ID,
						orderCreatRsp);
				intent2.putExtra("ProductName", ProductName);
				IntentUtils.getInstance().startActivity(RecommendPayOrderActivity.this,intent2);
				finish();
			}
		};
	
	/**
	 * Closes this screen when the app broadcasts "ExitOrderActivity".
	 */
	private BroadcastReceiver broadcastReceiver=new BroadcastReceiver() {		
		@Override
		public void onReceive(Context context, Intent intent) {		
			finish();
		}
	};
	
	/**
	 * On a WeChat success broadcast, tells the server the order was paid with source "weixinpay".
	 * orderPayListener then picks the next screen.
	 */
	private BroadcastReceiver WXbroadcastReceiver=new BroadcastReceiver() {		
		@Override
		public void onReceive(Context context, Intent intent) {		
			if(intent!=null){
				//请求服务器去加钱
				GetOrderPayReq req=new GetOrderPayReq();
				req.userid=App.getInstance().getUser_2().userid;
				req.orderid=orderCreatRsp.orderid;
				req.source="weixinpay";
				App.getInstance().requestJsonData(req,new orderPayListener(),null);
			}
		}
	};
	

	 //微信支付

	 final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
	 /**
	  * Filled by genPayReq from the fields that wxpayListener sets just before.
	  */
	 PayReq req;
     /**
      * Holds the text of each signing string. genAppSign appends to it, so it must exist before
      * genPayReq runs; wxpayListener creates it.
      */
     StringBuffer sb;
	 String app_ID;
	 String mch_ID;
	 String api_KEY;
	 String prepayId; 
	/**
	 * Hands the signed request to the WeChat client. The result does not come back here but
	 * through the broadcasts above.
	 */
	private void sendPayReq() {
		
		msgApi.registerApp(app_ID);
		msgApi.sendReq(req);
    	
	}
	
	/**
	 * Joins each pair as "name=value&" in list order, appends "key=" plus api_KEY, and uppercases
	 * the MD5 result. For example, pairs appid=A and noncestr=N with key K give
	 * "appid=A&noncestr=N&key=K".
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

		this.sb.append("sign str\n"+sb.toString()+"\n\n");
		String appSign = MD5.getMessageDigest(sb.toString().getBytes()).toUpperCase();
		Log.e("orion",appSign);
		return appSign;
	}
	
	String nonceStr;
	String timesTamp;
	
	/**
	 * Copies the server's values into req, sets the fixed package value "Sign=WXPay", and stores
	 * the signature of the six fields in req.sign.
	 */
	private void genPayReq() {
		
		req.appId = app_ID;
		req.partnerId = mch_ID;
		req.prepayId = prepayId;
		req.packageValue = "Sign=WXPay";
		req.nonceStr = nonceStr;
		req.timeStamp = timesTamp;
		
		// The pairs are added in ascending name order: appid, noncestr, package, partnerid,
		// prepayid, timestamp. genAppSign keeps this order, so reordering them changes the
		// signature.
		List<NameValuePair> signParams = new LinkedList<NameValuePair>();
		signParams.add(new BasicNameValuePair("appid", req.appId));
		signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
		signParams.add(new BasicNameValuePair("package", req.packageValue));
		signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
		signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
		signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));
		
		req.sign = genAppSign(signParams);
		
		System.out.println("sb="+ com.alibaba.fastjson.JSON.toJSONString(req));
		
	}
	
	//支付宝支付开始
	private static final int SDK_PAY_FLAG = 1;


	/**
	 * Created as a field on the main thread, so handleMessage runs there, where toasts and
	 * activity starts are allowed. SDK_PAY_FLAG messages carry the raw Alipay result string, and
	 * what 2 shows its obj in a toast.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				PayResult payResult = new PayResult((String) msg.obj);
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为“9000”则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					//请求服务器去加钱
					GetOrderPayReq req=new GetOrderPayReq();
					req.userid=App.getInstance().getUser_2().userid;
					req.orderid=orderCreatRsp.orderid;
					req.source="Alipay";
					App.getInstance().requestJsonData(req,new orderPayListener(),null);
					
				} else {
					// Only 4000 leaves this screen, opening the fail screen. 8000, 6001 and 6002
					// only show a toast, and any other status does nothing, so the user can pay
					// again.
					if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(RecommendPayOrderActivity.this, "正在处理中",
								Toast.LENGTH_SHORT).show();

					} else if (TextUtils.equals(resultStatus, "4000")) {
						Intent intent = new Intent(RecommendPayOrderActivity.this, RecommendPayFailActivity.class);
						intent.putExtra(
								BaseConstant.SQUAREPAYORDER_ID,
								orderCreatRsp);
						intent.putExtra("ProductName", ProductName);
						IntentUtils.getInstance().startActivity(RecommendPayOrderActivity.this,intent);
						finish();

					} else if (TextUtils.equals(resultStatus, "6001")) {
						Toast.makeText(RecommendPayOrderActivity.this, "您取消了支付",
								Toast.LENGTH_SHORT).show();

					} else if (TextUtils.equals(resultStatus, "6002")) {
						Toast.makeText(RecommendPayOrderActivity.this, "网络连接出错",
								Toast.LENGTH_SHORT).show();

					}
				}
				break;
			}
			case 2:
				Toast.makeText(RecommendPayOrderActivity.this, "检查结果为：" + msg.obj,
						Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		};
	};


	
	class backListener implements View.OnClickListener{
		
		@Override
		public void onClick(View v) {
			finish();
		}
		
	}
	
	class onClickPayListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			
			// With no order there is nothing to pay, so no request is made.
			if(orderCreatRsp==null){
				Toast.makeText(RecommendPayOrderActivity.this,"支付信息有误~", Toast.LENGTH_LONG).show();
			}else {
				// Any state other than rb0 checked, including no selection, goes to WeChat Pay.
				if(rb0.isChecked()){
					
					TbPayuriReq req=new TbPayuriReq();
					req.userid=App.getInstance().getUser_2().userid;
					req.ordersid=orderCreatRsp.orderid;
					System.out.println(com.alibaba.fastjson.JSON.toJSONString(req));
					App.getInstance().requestJsonData(req,new payListener(),null);
					
				}else {
					
					WxPayuriReq req=new WxPayuriReq();
					req.userid=App.getInstance().getUser_2().userid;
					req.ordersid=orderCreatRsp.orderid;
					App.getInstance().requestJsonData(req,new wxpayListener(),null);
				}
			}
			
		}
		
	}
	
	/**
	 * Runs after the server is told an order was paid. An outer state other than 1 does nothing
	 * and the user stays here. Inner state 0 or 1 opens the success screen with the gift value,
	 * and any other value opens the fail screen. data.get(0) expects at least one element.
	 */
	class orderPayListener implements Response.Listener<BaseBeanRsp<SmsSendcodeRsp>>{

		@Override
		public void onResponse(BaseBeanRsp<SmsSendcodeRsp> response) {
			if(response.state==1){
				if(response.data.get(0).state==0||response.data.get(0).state==1){
					Intent intent = new Intent(RecommendPayOrderActivity.this, RecommendPaySuccessActivity.class);
					intent.putExtra(BaseConstant.SQUAREPAYORDER_ID,orderCreatRsp);
					intent.putExtra("gift", response.data.get(0).gift);
					IntentUtils.getInstance().startActivity(RecommendPayOrderActivity.this,intent);
					finish();
				}else{
					Intent intent = new Intent(RecommendPayOrderActivity.this, RecommendPayFailActivity.class);
					intent.putExtra(
							BaseConstant.SQUAREPAYORDER_ID,
							orderCreatRsp);
					intent.putExtra("ProductName", ProductName);
					IntentUtils.getInstance().startActivity(RecommendPayOrderActivity.this,intent);
					finish();
				}
				
			}
		}
		
	}
	
	
	/**
	 * Stores the server's WeChat parameters in the shared fields, then builds and sends the
	 * request. Any exception is only printed, which leaves the user on this screen with no
	 * message.
	 */
	class wxpayListener implements Response.Listener<BaseBeanRsp<WxPayuriRsp>>{

		@Override
		public void onResponse(BaseBeanRsp<WxPayuriRsp> response) {
			
			try {
			
			if(response.state==1){
				WxPayuriRsp data = response.data.get(0);
				app_ID=data.partner;
				// The app ID is also written to GetData.APP_ID for code outside this class.
				GetData.APP_ID=app_ID;
				mch_ID=data.seller;
				api_KEY=data.privateKey;
				prepayId=data.prepayid;
				nonceStr=data.noncestr;
				timesTamp=data.timestamp;
				// A fresh req and sb for each attempt, created before genPayReq because genAppSign
				// writes into sb.
				req = new PayReq();
				sb=new StringBuffer();
				
				msgApi.registerApp(app_ID);
				genPayReq();
				sendPayReq();
				
			}else{
				// On a state other than 1, shows response.total as the message.
				Toast.makeText(RecommendPayOrderActivity.this,response.total+"", Toast.LENGTH_LONG).show();
			}
			
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		
	}
	

	/**
	 * Builds the Alipay order string from the server's reply and the product name, then signs it
	 * with the key the server supplied.
	 */
	class payListener implements Response.Listener<BaseBeanRsp<TbPayuriRsp>>{

		@Override
		public void onResponse(BaseBeanRsp<TbPayuriRsp> response) {
		
			try {
			
			if(response.state==1){
				
				TbPayuriRsp data = response.data.get(0);
				
				String orderInfo = AlipayKey.getOrderInfo(ProductName, data.body, data.total_fee, data.notify_url, data.partner, data.seller, data.out_trade_no);
				
				
				String sign = SignUtils.sign(orderInfo, data.privateKey +"");
				try {
					// URL-encodes the signature so that characters such as '+', '/' and '='
					// survive inside payInfo. UTF-8 is always supported on Android, so the catch
					// keeps the raw signature only in theory.
					sign = URLEncoder.encode(sign, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
		
				// Gives orderInfo, then &sign="<encoded>"&, then the sign type string from
				// AlipayKey.
				final String payInfo = orderInfo + "&sign=" + "\"" + sign + "\"&"
						+ AlipayKey.getSignType();
				
				
				// PayTask.pay blocks while the Alipay UI runs, so it runs on a new thread, and the
				// result is posted back through mHandler.
				Runnable payRunnable = new Runnable() {
					@Override
					public void run() {
						// 构造PayTask 对象
						PayTask alipay = new PayTask(RecommendPayOrderActivity.this);
						// 调用支付接口，获取支付结果
						String result = alipay.pay(payInfo);
				
						Message msg = new Message();
						msg.what = SDK_PAY_FLAG;
						msg.obj = result;
						mHandler.sendMessage(msg);
					}
				};

				// 在子线程中调用
				Thread payThread = new Thread(payRunnable);
				payThread.start();
				
			}else{
				Toast.makeText(RecommendPayOrderActivity.this,response.total+"", Toast.LENGTH_LONG).show();
			}
			
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}	
	}

	
}
