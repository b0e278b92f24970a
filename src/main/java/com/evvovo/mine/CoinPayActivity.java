/*
 * Shows the result of a coin exchange order: the order id and a product text arrive as intent
 * extras. The two action buttons either open the order's details or go back to the coin screen.
 * The activity registers itself with ActivityManger, so on either action it is closed together
 * with every other registered screen once the next screen has been started.
 */
package com.evvovo.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.base.BaseAppcompatActivity;
import com.evvovo.responbean.GetGoodsDetialRsp;
import com.evvovo.responbean.GetOrderCreatRsp;
import com.evvovo.tools.ActivityManger;

/**
 * 兑换成功Activity
 */
public class CoinPayActivity extends BaseAppcompatActivity implements View.OnClickListener {
    GetOrderCreatRsp getOrderCreatBean;
    String introExt;
    GetGoodsDetialRsp goodsDetail;
    String goodsid;
    boolean isFamily;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coin_pay);
        // Extras may be absent. The order bean and intro text are checked for null before display,
        // and the views keep their layout text otherwise.
        getOrderCreatBean = (GetOrderCreatRsp) getIntent().getSerializableExtra("getOrderCreatBean");
        goodsDetail = (GetGoodsDetialRsp) getIntent().getSerializableExtra("GetGoodsDetialBean");
        introExt = (String) getIntent().getStringExtra("introExt");
        goodsid = (String) getIntent().getStringExtra("goodsid");
        // Defaults to false when the caller did not pass it, and is only forwarded to the details
        // screen.
        isFamily = (boolean) getIntent().getBooleanExtra("isFamily",false);

        TextView backTextView = (TextView) findViewById(R.id.back);
        TextView titleTextView = (TextView) findViewById(R.id.title);
        TextView goPayTextView = (TextView) findViewById(R.id.go_pay);
        TextView check_orderTextView = (TextView) findViewById(R.id.check_order);
        TextView codeTextView = (TextView) findViewById(R.id.code);
        TextView productTextView = (TextView) findViewById(R.id.product);

        backTextView.setOnClickListener(this);
        goPayTextView.setOnClickListener(this);
        check_orderTextView.setOnClickListener(this);

        titleTextView.setText("兑换结果");

        if (getOrderCreatBean != null){
            codeTextView.setText(getOrderCreatBean.orderid);
        }

        if (introExt != null){
            productTextView.setText(introExt);
        }

        // Registration is what lets finishAllActivity in onClick close this screen along with the
        // other registered ones.
        ActivityManger.addActivity(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.check_order:
                Intent intent = new Intent(this, CoinDetailsActivity.class);
                // Reads orderid without a null check, so this button needs the order bean to have
                // been passed in the intent.
                intent.putExtra("orderid", getOrderCreatBean.orderid);
                intent.putExtra("goodid", goodsid);
                intent.putExtra("isDuihuan", true);
                intent.putExtra("isFamily", isFamily);
                startActivity(intent);
                // The details screen is started first and only then are the registered screens
                // finished, so the new screen is already on its way when this one closes.
                ActivityManger.finishAllActivity();
                break;
            case R.id.go_pay:
                Intent intent2 = new Intent(this, CoinActivity.class);
                startActivity(intent2);
                ActivityManger.finishAllActivity();
                break;
            default:
                break;
        }
    }
}
