/*
 * Lists shops related to a recommended item, in one of two modes chosen in onCreate from the
 * intent extras. When both "shopid" and "shopbrandname" are present, getData fetches branch shops
 * from the server, and merchatDetialListener fills the brand-name adapter and the count label when
 * the reply arrives. Otherwise the screen shows the "shopmendian" list carried in the serialized
 * "OtherShop" extra through a second adapter. Only the adapter for the chosen mode is created, so
 * each listener touches only its own adapter.
 */
package com.evvovo.square;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.RecommendOtherShopAdapter;
import com.evvovo.adapter.RecommendShopbrandnameAdapter;
import com.evvovo.base.SlidingActivity;
import com.evvovo.requestbean.GetSquareShopbrandnameReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetGoodsDetialRsp;
import com.evvovo.responbean.GetSquareShopbrandnameRsp;
import com.evvovo.tools.ActivityManger;

public class RecommendOtherShopActivity extends SlidingActivity {
	
	TextView back;
	TextView topTitle;
	ListView listView;
	TextView shopcount;
	RecommendOtherShopAdapter otherShopAdapter;
	RecommendShopbrandnameAdapter shopbrandnameAdapter;
	int shopid;
	String shopbrandname;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recommend_othershop);
		// Read in both modes but used only in the else branch, which null-checks both the object
		// and its list before use.
		GetGoodsDetialRsp mendian = (GetGoodsDetialRsp) getIntent().getSerializableExtra("OtherShop");
		back=(TextView) findViewById(R.id.back);
		back.setOnClickListener(new backListener());
		topTitle=(TextView) findViewById(R.id.topTitle);
		topTitle.setText("店铺");
		listView=(ListView) findViewById(R.id.listView);
		shopcount=(TextView) findViewById(R.id.shopcount);
		
		if(getIntent().hasExtra("shopid") && getIntent().hasExtra("shopbrandname")){ //查询分店铺
			shopid=getIntent().getIntExtra("shopid",-1);
			shopbrandname=getIntent().getStringExtra("shopbrandname");
			
			shopbrandnameAdapter= new RecommendShopbrandnameAdapter();
			listView.setAdapter(shopbrandnameAdapter);
			getData();
			
		}else{
			
			// The label is the list size plus a fixed suffix, so 3 entries give "3店通用". A missing
			// object or a missing list gives an empty label.
			shopcount.setText((mendian!=null&&mendian.shopmendian!=null)?(mendian.shopmendian.size()+"店通用"):"");
			
			otherShopAdapter= new RecommendOtherShopAdapter();
			listView.setAdapter(otherShopAdapter);
			// Passes the list, or null when the extra was absent.
			otherShopAdapter.notifyData(mendian!=null?mendian.shopmendian:null);
		}
		
		ActivityManger.addActivity(this);
	}
	
	/**
	 * Requests the branch list for shopid. It must run after shopbrandnameAdapter is assigned,
	 * because the success listener writes into that adapter.
	 */
	void getData(){
		GetSquareShopbrandnameReq req=new GetSquareShopbrandnameReq();
		req.shopid=shopid;
		App.getInstance().requestJsonData(req,new merchatDetialListener(),new errorListener()); //加载店铺信息
	}
	
	/**
	 * Failures are ignored, which leaves the list empty and the count label at its layout text.
	 */
	class errorListener implements Response.ErrorListener{

		@Override
		public void onErrorResponse(VolleyError error) {
		
		}
		
	}
	
	
	
	class backListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			finish();
		}
		
	}

	class merchatDetialListener implements Response.Listener<BaseBeanRsp<GetSquareShopbrandnameRsp>> {

		@Override
		public void onResponse(BaseBeanRsp<GetSquareShopbrandnameRsp> response) {
			// The screen updates only on state 1 with a non-empty list; a total of 5 gives
			// "共5家分店". Any other reply leaves the screen as it was.
			if (response.state == 1&&response.data!=null&&response.data.size()>0) {
				shopbrandnameAdapter.notifyData(response.data);
				shopcount.setText("共"+response.total+"家分店");
			}
		}

	}
	
	

}
