/*
 * Shows the member's wallet balance and lets them apply to withdraw it. onCreate sets up the
 * transparent title bar and click handlers, then getData asks the server for the balance, which
 * dataListener writes into money with a "￥" prefix. Tapping tixian opens a confirmation dialog. On
 * confirm, a withdrawal request is built from the balance text as displayed, with "￥" stripped,
 * and a progress dialog is shown. updateMemberBalanceListener or errorListener then dismisses it.
 * The withdrawal amount is read from the screen, so it reflects whatever the balance response last
 * set.
 */
package com.evvovo.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.base.SlidingActivity;
import com.evvovo.dialog.DialogLoginOut;
import com.evvovo.requestbean.GetMemberBalanceReq;
import com.evvovo.requestbean.UpdateMemberBalanceReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetMemberBalanceRsp;
import com.evvovo.responbean.StateSuccessRsp;

public class MyWalletActivity extends SlidingActivity implements View.OnClickListener {
    private FrameLayout titleBg;
    private TextView money;
    private TextView coupon;
    private TextView tixian;
    private TextView redpacket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        LinearLayout llTop = (LinearLayout) findViewById(R.id.top);
        TextView willOnline = (TextView) findViewById(R.id.will_online);
        coupon = (TextView) findViewById(R.id.coupon);
        redpacket = (TextView) findViewById(R.id.redpacket);
        tixian = (TextView) findViewById(R.id.tixian);
        money = (TextView) findViewById(R.id.money);

        titleBg = (FrameLayout) findViewById(R.id.titleBg);
        TextView topTitle = (TextView) findViewById(R.id.topTitle);
        TextView other = (TextView) findViewById(R.id.other);
        TextView back = (TextView) findViewById(R.id.back);


        titleBg.setBackgroundResource(android.R.color.transparent);
        topTitle.setText("我的钱包");
        topTitle.setTextColor(getResources().getColor(R.color.white));
        other.setText("收支明细");
        other.setTextColor(getResources().getColor(R.color.white));
        other.setVisibility(View.VISIBLE);


        back.setOnClickListener(this);
        tixian.setOnClickListener(this);
        coupon.setOnClickListener(this);
        redpacket.setOnClickListener(this);
        other.setOnClickListener(this);
        getData();
    }


    /**
     * Fetches the balance for the current user; no error listener is passed, so a failed request
     * leaves the money text as it was.
     */
    void getData() {
        GetMemberBalanceReq getMemberBalanceReq = new GetMemberBalanceReq();
        getMemberBalanceReq.userid = App.getInstance().getUser_2().userid;
        App.getInstance().requestJsonData(getMemberBalanceReq, new dataListener(), null);
    }

    /**
     * The dialog and the withdrawal request are created lazily on first use and then reused for
     * the life of the activity; pDialog is shared with the response listeners, which dismiss it.
     */
    DialogLoginOut dialog;
    SweetAlertDialog pDialog;
    UpdateMemberBalanceReq updateMemberBalance;

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.redpacket:
                intent = new Intent(this, RedPacketActivity.class);
                startActivity(intent);
                break;
            case R.id.coupon:
                intent = new Intent(this, CouponActivity.class);
                startActivity(intent);
                break;
            case R.id.other:
                intent = new Intent(this, PaymentDetailsActivity.class);
                startActivity(intent);
                break;
            case R.id.tixian:
                if (dialog == null) {
                    dialog = new DialogLoginOut(this, "申请提现后系统将向平台发出提现申请，稍后会有客服人员跟您联系，是否确定提现？", new DialogLoginOut.DialogSureOnSuccess() {
                        @Override
                        public void onSuccess() {
                            // The request is built only once, so the amount is captured at the
                            // first confirmation; confirming again resends that same amount even
                            // if money has changed since.
                            if (updateMemberBalance == null) {
                                updateMemberBalance = new UpdateMemberBalanceReq();
                                updateMemberBalance.userid = App.getInstance().getUser_2().userid;
                                // Turns the displayed text back into a plain number string, e.g.
                                // "￥12.50" becomes "12.50".
                                updateMemberBalance.account = money.getText().toString().replace("￥", "");
                            }
                            pDialog = new SweetAlertDialog(MyWalletActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                            pDialog.setTitleText("Loading");
                            // Not cancelable, so the progress dialog stays until one of the two
                            // listeners dismisses it.
                            pDialog.setCancelable(false);
                            pDialog.show();
                            App.getInstance().requestJsonData(updateMemberBalance, new updateMemberBalanceListener(), new errorListener());
                        }
                    });
                }
                // Prevents the same dialog being shown twice on repeated taps.
                if (!dialog.isShowing()) {
                    dialog.show();
                }
                break;
        }
    }

    /**
     * 获取余额
     */
    private class dataListener implements Response.Listener<BaseBeanRsp<GetMemberBalanceRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<GetMemberBalanceRsp> response) {
            // Only a state of 1 with at least one record updates the display, and only the first
            // record's funds is used; otherwise the previous text stays.
            if (response.state == 1) {
                if (response.data != null && response.data.size() > 0) {
                    money.setText("￥" + response.data.get(0).funds);
                }
            }

        }
    }

    /**
     * 提现
     */
    class updateMemberBalanceListener implements Response.Listener<BaseBeanRsp<StateSuccessRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<StateSuccessRsp> response) {
            // Dismissed before the state check, so the progress dialog closes on both success and
            // failure, and the server's msg is always toasted.
            pDialog.dismissWithAnimation();
            Toast.makeText(MyWalletActivity.this, response.msg, Toast.LENGTH_SHORT).show();
            // On success the button is relabelled and disabled, so the same screen cannot submit a
            // second withdrawal.
            if (response.state == 1) {
                tixian.setText("已提交");
                tixian.setEnabled(false);
            }

        }
    }

    class errorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            // A network error only closes the progress dialog; the user gets no message and the
            // button stays enabled for another try.
            pDialog.dismissWithAnimation();
        }
    }

}
