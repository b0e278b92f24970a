/*
 * Shows the result of a reward payment, read from the "payresout" extra, which is false when
 * missing, with matching image and text. On success with a non-empty gift string, goldHandler
 * shows a GoldDialog with the gift text for 1.5 seconds. Tapping back closes the screen.
 */
package com.evvovo.news;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.base.BaseAppcompatActivity;
import com.evvovo.dialog.GoldDialog;

public class ReporterAwardResoultActivity extends BaseAppcompatActivity implements View.OnClickListener {

    boolean payresout;
    String gift;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reporter_award_resoult);
        payresout = getIntent().getBooleanExtra("payresout", false);
        gift = getIntent().getStringExtra("gift");
        TextView title = (TextView) findViewById(R.id.title);
        TextView back = (TextView) findViewById(R.id.back);
        TextView name = (TextView) findViewById(R.id.name);
        TextView resout = (TextView) findViewById(R.id.resout);
        ImageView head = (ImageView) findViewById(R.id.head);
        back.setOnClickListener(this);
        title.setText("赞赏结果");
        if (payresout) {
            head.setBackgroundResource(R.drawable.chenggong);
            name.setText("可在我的赞赏中查看赞赏记录");
            resout.setText("赞赏成功");
            // The gift is queued on the main looper instead of shown directly, so the dialog
            // appears only after onCreate has returned.
            if (gift != null && !gift.equals("")) {
                Message msg = new Message();
                msg.obj = gift;
                goldHandler.sendMessage(msg);
            }
        } else {
            head.setBackgroundResource(R.drawable.shibai);
            name.setText("请返回重新选择金额支付");
            resout.setText("赞赏失败");
        }
    }

    @Override
    public void onClick(View v) {
        // Back is the only view given this listener, so any click closes the screen.
        finish();
    }

    /**
     * Builds the dialog from the gift text in msg.obj. It shows the dialog only if the activity is
     * not finishing, then cancels it 1500 ms later, checking isFinishing again first.
     */
    @SuppressLint("HandlerLeak")
    private Handler goldHandler = new Handler() {
        public void handleMessage(final android.os.Message msg) {
            final GoldDialog goldDialog = new GoldDialog(ReporterAwardResoultActivity.this, msg.obj.toString());
            if (!isFinishing()) {
                goldDialog.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            goldDialog.cancel();
                        }
                    }
                }, 1500);
            }

        }
    };
}
