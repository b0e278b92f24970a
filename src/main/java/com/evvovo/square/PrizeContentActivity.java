/*
 * Shows the detail of one won prize, chosen by the winnerid extra of the launching intent.
 * onCreate wires the views, sets the loading state and calls getData, which sends that id to the
 * server. The success listener fills the name, expiry time, code, address and instructions from
 * the first returned item and keeps that item, while the error listener shows the error view. The
 * error view's retry button reruns the same request. The kept item is what the QR-code screen
 * receives when the QR row is clicked.
 */
package com.evvovo.square;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.base.BaseAppcompatActivity;
import com.evvovo.multiStateLayout.MultiStateView;
import com.evvovo.requestbean.GetDrawAwarddetailReq;
import com.evvovo.requestbean.PrizeQrCodeActivity;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetDrawAwarddetailRsp;
import com.evvovo.tools.TimeType;

/******************************
 * 类名称：PrizeContentActivity
 * 类描述：奖品页面
 *******************************/
public class PrizeContentActivity extends BaseAppcompatActivity implements View.OnClickListener {
    private MultiStateView mMultiStateView;
    private LinearLayout winnerqrcode;
    /**
     * Read once in onCreate and reused by every request, including retries; getStringExtra gives
     * null if the launching intent lacks the extra.
     */
    String winnerid;
    /**
     * Holds the first item of the last accepted reply; it stays null until such a reply arrives,
     * and is what the QR-code screen is given.
     */
    GetDrawAwarddetailRsp getDrawAwarddetail;
    private TextView winnergoods;
    private TextView winningtime;
    private TextView winnernumber;
    private TextView winneraddress;
    private TextView winnermeans;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prize_content);
        winnerid = getIntent().getStringExtra("winnerid");
        mMultiStateView = (MultiStateView) findViewById(R.id.mMultiStateView);
        winnerqrcode = (LinearLayout) findViewById(R.id.winnerqrcode);
        winnerqrcode.setOnClickListener(this);
        winnerqrcode.setVisibility(View.GONE);
        winnermeans = (TextView) findViewById(R.id.winnermeans);//领奖说明
        winneraddress = (TextView) findViewById(R.id.winneraddress);//兑换地址
        winnernumber = (TextView) findViewById(R.id.winnernumber);//兑换码
        winningtime = (TextView) findViewById(R.id.winningtime);//过期时间
        winnergoods = (TextView) findViewById(R.id.winnergoods);//商品名称
        TextView topTitle = (TextView) findViewById(R.id.topTitle);
        TextView back = (TextView) findViewById(R.id.back);
        TextView other = (TextView) findViewById(R.id.other);
        back.setOnClickListener(this);
        other.setOnClickListener(this);
        topTitle.setText("我的奖品");
        topTitle.setTextSize(20);

        other.setVisibility(View.VISIBLE);
        other.setBackgroundResource(R.drawable.btn_share_white);
        // 3: 加载中
        mMultiStateView.setViewState(3);
        //设置重试（1: 错误页）
        View vError = mMultiStateView.getView(1);
        vError.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //加载图标
                mMultiStateView.setViewState(3);
                // Retry resends the same winnerid; the loading state set just above stays until
                // one of the listeners answers.
                getData();
            }
        });
        getData();
    }
    void getData(){
        GetDrawAwarddetailReq getDrawAwarddetailReq = new GetDrawAwarddetailReq();
        getDrawAwarddetailReq.winnerid = winnerid;
        App.getInstance().requestJsonData(getDrawAwarddetailReq, new detailListenerListener(), new errorListener());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.winnerqrcode:
                // The detail item travels as an intent extra under the key GetDrawAwarddetail, so
                // the QR-code screen has to read it with that same key.
                startActivity(new Intent(this, PrizeQrCodeActivity.class).putExtra("GetDrawAwarddetail",getDrawAwarddetail));
                break;
        }
    }

    private class detailListenerListener implements Response.Listener<BaseBeanRsp<GetDrawAwarddetailRsp>>{
        @Override
        public void onResponse(BaseBeanRsp<GetDrawAwarddetailRsp> response) {
            // Only a state of exactly 1 with data fills the fields, and only the first item of data
            // is read. Any other reply leaves the fields as they were.
            if (response.state == 1 && response.data != null && response.data.size() > 0){
                // The item is kept for the QR-code screen before the text fields are filled from
                // it.
                getDrawAwarddetail = response.data.get(0);
                winnergoods.setText(response.data.get(0).awardname);
                // validperiod is formatted by TimeType.getDate with the pattern yyyy-MM-dd HH:mm
                // and placed after the expiry label.
                winningtime.setText("有效期至"+ TimeType.getDate(response.data.get(0).validperiod,"yyyy-MM-dd HH:mm"));
                winnernumber.setText("消费码："+response.data.get(0).winnernumber);
                winneraddress.setText("领奖地址：" + response.data.get(0).getaddress);
                winnermeans.setText(response.data.get(0).intro);

            }
            // 0: 内容
            mMultiStateView.setViewState(0);
        }
    }

    class errorListener implements Response.ErrorListener{
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            // Any failure Volley reports ends here and replaces the loading or content view with
            // the error view, while the detail fields keep whatever text they had before.
            mMultiStateView.setViewState(1);
        }
    }
}
