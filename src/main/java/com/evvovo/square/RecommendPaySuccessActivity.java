/*
 * Shows the payment-success screen, reached from RecommendPayOrderActivity with the order object
 * and an optional "gift" string. A non-empty gift is posted to goldHandler, which shows it in a
 * GoldDialog for 1500 ms. The two buttons and the back control all call
 * ActivityManger.finishAllActivity first. "check" then opens RecommendOrderDetailsActivity with
 * only the order id.
 */
package com.evvovo.square;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.evvovo.BaseConstant;
import com.evvovo.R;
import com.evvovo.base.SlidingActivity;
import com.evvovo.dialog.GoldDialog;
import com.evvovo.responbean.GetOrderCreatRsp;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.tools.ActivityManger;

public class RecommendPaySuccessActivity extends SlidingActivity implements View.OnClickListener{
	
	TextView back;
	TextView topTitle;
	TextView message;
	TextView check;
	TextView continueBuy;
	GetOrderCreatRsp orderCreatRsp;
	String gift;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recommend_paysuccess);
		orderCreatRsp=(GetOrderCreatRsp) getIntent().getSerializableExtra(BaseConstant.SQUAREPAYORDER_ID);
		gift=getIntent().getStringExtra("gift");
		back=(TextView) findViewById(R.id.back);
		back.setOnClickListener(new backListener());
		topTitle=(TextView) findViewById(R.id.topTitle);
		topTitle.setText("付款成功");
		message=(TextView) findViewById(R.id.message);
		continueBuy=(TextView) findViewById(R.id.continueBuy);
		check=(TextView) findViewById(R.id.check);
		check.setOnClickListener(this);
		continueBuy.setOnClickListener(this);
		
		ActivityManger.addActivity(this);
		
		// An empty or absent gift shows no dialog. Posting through the handler means the dialog is
		// shown only after onCreate returns.
		if(gift!=null&&!gift.equals("")){
			Message msg = new Message();
			msg.obj = gift;
			goldHandler.sendMessage(msg);
		}
		
	}
	
	@SuppressLint("HandlerLeak")
	private Handler goldHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			final GoldDialog dialog = new GoldDialog(RecommendPaySuccessActivity.this, msg.obj.toString());
			// The show and the delayed cancel are each skipped once the activity is finishing, so
			// neither acts on a closing window.
			if (!RecommendPaySuccessActivity.this.isFinishing()) {
				dialog.show();
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						if (!RecommendPaySuccessActivity.this.isFinishing()) {
							dialog.cancel();
						}
					}
				}, 1500);
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.check:
			ActivityManger.finishAllActivity();
			Intent intent2 = new Intent(
					RecommendPaySuccessActivity.this, RecommendOrderDetailsActivity.class);
			// Sends orderid, not the whole order object, under the same key the pay screens use
			// for the object.
			intent2.putExtra(BaseConstant.SQUAREPAYORDER_ID,
					orderCreatRsp.orderid);
			IntentUtils.getInstance().startActivity(RecommendPaySuccessActivity.this,intent2);

			break;
		case R.id.continueBuy:
			ActivityManger.finishAllActivity();
			break;

		}
		
	}

	class backListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			ActivityManger.finishAllActivity();
			// finish() closes this screen directly, whatever finishAllActivity covers.
			finish();
		}
		
	}

}
