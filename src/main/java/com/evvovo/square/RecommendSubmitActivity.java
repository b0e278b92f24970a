/*
 * Order confirmation for one product passed in as a serialized GetGoodsDetialRsp. The user sets a
 * quantity with plus and minus buttons or by typing. A text watcher keeps the count at least 1,
 * turns the minus button on or off and recomputes the total. Submitting while logged in sends an
 * order request, whose response opens the payment screen; when logged out, the login screen opens
 * instead.
 */
package com.evvovo.square;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evvovo.App;
import com.evvovo.BaseConstant;
import com.evvovo.R;
import com.evvovo.base.SlidingActivity;
import com.evvovo.mine.LoginActivity;
import com.evvovo.requestbean.SetOrderCreateReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetGoodsDetialRsp;
import com.evvovo.responbean.GetOrderCreatRsp;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.tools.ActivityManger;
import com.evvovo.tools.GlideTools;

import java.util.ArrayList;
import java.util.List;

public class RecommendSubmitActivity extends SlidingActivity implements View.OnClickListener {
	XRecyclerView recyclerview;
	int pageSize=20,pageIndex=1;
	TextView back,buy,topTitle,name,price1,price2,reduce,add,marketPrice,salePirce,phone;
	EditText count;

	ImageView img;
	GetGoodsDetialRsp goodsDetialRsp;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recommend_submit);
		back=(TextView)findViewById(R.id.back);
		back.setOnClickListener(new backListener());
		topTitle=(TextView)findViewById(R.id.topTitle);
		topTitle.setText("订单详情");
		//获取传过来的数据
		goodsDetialRsp= (GetGoodsDetialRsp) getIntent().getSerializableExtra(BaseConstant.SQUARESUBMIT_ID);
		 name= (TextView) findViewById(R.id.name);
		 price1= (TextView) findViewById(R.id.price1);
		 price2= (TextView) findViewById(R.id.price2);
		 img= (ImageView) findViewById(R.id.img);
		 reduce= (TextView) findViewById(R.id.reduce);
		 add= (TextView) findViewById(R.id.add);
		count= (EditText) findViewById(R.id.count);
		add.setOnClickListener(this);
		reduce.setOnClickListener(this);
		 salePirce= (TextView) findViewById(R.id.salePirce);
		 marketPrice= (TextView) findViewById(R.id.marketPrice);
		buy = (TextView) findViewById(R.id.buy);
		buy.setOnClickListener(this);
		salePirce.setText("合计:");
		buy.setText("提交订单");
		phone= (TextView) findViewById(R.id.phone);
		// Prefills the phone with the logged-in account, or an empty string; setOrder later sends
		// this text as usermobile.
		phone.setText(App.getInstance().isLogin()?App.getInstance().getUser_2().account:"");
		count.addTextChangedListener(new countTextWatcher());
		if(goodsDetialRsp!=null){
			name.setText(goodsDetialRsp.goodsname);
			price1.setText("¥"+goodsDetialRsp.groupprice);
			price2.setText("¥"+goodsDetialRsp.marketprice);
			price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			List<String> pics=new ArrayList<>();
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			GlideTools.GlideNofit(pics!=null&&pics.size()>0?pics.get(0):"", img, R.drawable.dingdan_moren);
			// Setting "1" runs countTextWatcher, which disables minus and writes a total; the
			// lines after it then set the same state again.
			count.setText("1");
			reduce.setEnabled(false);
			add.setEnabled(true);
			// Initial total, group price times 1; for example a groupprice of "12.5" shows
			// "¥12.5". Later totals come from the watcher in a different format.
			marketPrice.setText("¥"+Float.valueOf(goodsDetialRsp.groupprice)*Integer.parseInt(count.getText().toString()) );
		}
		ActivityManger.addActivity(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.add://+
				// Reads and rewrites the field, so each change goes through countTextWatcher,
				// which limits the value and updates the total.
				count.setText(""+(Integer.parseInt(count.getText().toString())+1));
				count.setSelection(count.getText().length()); // 将光标移至文字末尾
				break;
			case R.id.reduce://-
				// The watcher disables minus whenever the count is below 2, so this step cannot
				// take the button below 1.
				count.setText(""+(Integer.parseInt(count.getText().toString())-1));
				count.setSelection(count.getText().length()); // 将光标移至文字末尾
				break;
			case R.id.buy://提交订单
				if(App.getInstance().isLogin()){
					setOrder();
				}else{
					IntentUtils.getInstance().startActivity(this, new Intent(this, LoginActivity.class));
				}
				break;
			default:
				break;
		}
	}
	public void setOrder(){
		SetOrderCreateReq setOrderCreateReq=new SetOrderCreateReq();
		setOrderCreateReq.userid= App.getInstance().getUser_2().userid;
		setOrderCreateReq.usermobile=phone.getText().toString();
		setOrderCreateReq.goodsid=goodsDetialRsp.goodsid;
		// The quantity is sent as the raw field text, which the watcher keeps non-empty and
		// nonzero.
		setOrderCreateReq.number=count.getText().toString();
		App.getInstance().requestJsonData(setOrderCreateReq,new orderListener(),null);
	}
	class orderListener implements Response.Listener<BaseBeanRsp<GetOrderCreatRsp>>{
		@Override
		public void onResponse(BaseBeanRsp<GetOrderCreatRsp> getOrderCreatRspBaseBeanRsp) {
			// The server message is shown whether the order succeeded or not.
			Toast.makeText(RecommendSubmitActivity.this,getOrderCreatRspBaseBeanRsp.msg,Toast.LENGTH_SHORT).show();
			if(getOrderCreatRspBaseBeanRsp.state==1&&getOrderCreatRspBaseBeanRsp.data!=null){
				Intent intent=new Intent(RecommendSubmitActivity.this,RecommendPayOrderActivity.class);
				// Only the first created order is passed on, and the product name goes with it for
				// the payment screen.
				intent.putExtra(BaseConstant.SQUAREPAYORDER_ID,getOrderCreatRspBaseBeanRsp.data.get(0));
				intent.putExtra("ProductName",goodsDetialRsp.goodsname);
				startActivity(intent);
			}
		}
	}
	class backListener implements View.OnClickListener{
		@Override
		public void onClick(View view) {
			finish();
		}
	}
	class countTextWatcher implements TextWatcher{
		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void afterTextChanged(Editable editable) {
			// Calling setText inside afterTextChanged runs this watcher again on the new text; "1"
			// passes every check, so the nested run ends after one pass.
			if(TextUtils.isEmpty(count.getText())){
				count.setText("1");
			}
			// Typing 0, or "00", is replaced by 1, so the quantity stays at least 1.
			if(Integer.parseInt(count.getText().toString())==0){
				count.setText("1");
			}
			if(Integer.parseInt(count.getText().toString())<2) {//当前数量小于2 不能减少
				reduce.setEnabled(false);
			}else{
				reduce.setEnabled(true);
			}
			// Total is count times group price as a double; for example 3 × 12.5 shows "37.5元".
			marketPrice.setText((Integer.parseInt(count.getText().toString())* Double.valueOf(goodsDetialRsp.groupprice))+"元");
		}
	}
}
