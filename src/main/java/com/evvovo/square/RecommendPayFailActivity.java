/*
 * Shows a payment-failed screen and lets the user retry. onCreate keeps the order object and
 * product name passed in. The pay button forwards both unchanged, under the same extra keys, to
 * RecommendPayOrderActivity, so the retry screen works on the same order.
 */
package com.evvovo.square;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.evvovo.BaseConstant;
import com.evvovo.R;
import com.evvovo.base.SlidingActivity;
import com.evvovo.responbean.GetOrderCreatRsp;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.tools.ActivityManger;

public class RecommendPayFailActivity extends SlidingActivity{
	
	TextView back;
	TextView topTitle;
	TextView message;
	TextView pay;
	GetOrderCreatRsp orderCreatRsp;
	String ProductName;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recommend_payfail);
		// May be null if the extra is absent. It is passed on as is, and the order screen shows an
		// error toast when its pay button finds it null.
		orderCreatRsp=(GetOrderCreatRsp) getIntent().getSerializableExtra(BaseConstant.SQUAREPAYORDER_ID);
		ProductName=getIntent().getStringExtra("ProductName");
		back=(TextView) findViewById(R.id.back);
		back.setOnClickListener(new backListener());
		topTitle=(TextView) findViewById(R.id.topTitle);
		topTitle.setText("付款失败");
		message=(TextView) findViewById(R.id.message);
		pay=(TextView) findViewById(R.id.pay);
		pay.setOnClickListener(new payListener());
		
		ActivityManger.addActivity(this);
	}
	

	class backListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			finish();
		}
		
	}
	
	class payListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// No "position" extra is added, so the order screen reads its default of -1.
			Intent intent=new Intent(RecommendPayFailActivity.this,RecommendPayOrderActivity.class);
			intent.putExtra(BaseConstant.SQUAREPAYORDER_ID, orderCreatRsp);
			intent.putExtra("ProductName", ProductName);
			IntentUtils.getInstance().startActivity(RecommendPayFailActivity.this,intent);
		}	
	}
}
