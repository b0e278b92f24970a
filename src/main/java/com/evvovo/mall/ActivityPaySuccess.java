/*
 * Confirmation screen shown after a shop payment is accepted. With a backurl longer than one
 * character, check broadcasts CheckOrder and Continue broadcasts ContinueShop to the calling page.
 * Without one, check opens ActivityOrderDetails for orderId. Every exit calls
 * ActivityManger.finishAllActivity. A non-empty gift is passed through goldHandler to show a
 * GoldDialog for 1.5 seconds.
 */
package com.evvovo.mall;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.base.BaseAutoLayoutActivity;
import com.evvovo.dialog.GoldDialog;
import com.evvovo.responbean.GetOnlineshopMyorderlist;
import com.evvovo.tools.ActivityManger;

public class ActivityPaySuccess extends BaseAutoLayoutActivity implements View.OnClickListener {
    TextView title, message;
    String orderId;
    String backurl;
    String gift;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                ActivityManger.finishAllActivity();
                finish();
                break;
            case R.id.check:
                check();
                break;
            case R.id.Continue:
                Continue();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        orderId = getIntent().getStringExtra("orderId");
        backurl=getIntent().getStringExtra("backurl");
        gift=getIntent().getStringExtra("gift");
        title = (TextView) findViewById(R.id.title);
        message = (TextView) findViewById(R.id.message);
        title.setText("支付成功");
        // The <p> and <small> tags put the second sentence in its own paragraph in smaller text.
        message.setText(Html.fromHtml("付款成功" + "<p>" + "<small>" + "您的包裹已整装待发~"));
        ActivityManger.addActivity(this);
        findViewById(R.id.check).setOnClickListener(this);
        findViewById(R.id.Continue).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        // Sending through the handler defers the dialog until the message queue runs after
        // onCreate returns.
        if(gift!=null&&!gift.equals(""))
        {
            Message goldMsg=new Message();
            goldMsg.obj=gift;
            goldHandler.sendMessage(goldMsg);
        }
    }
    void check() {
        if(backurl!=null&&backurl.length()>1)
        {
            Intent intent=new Intent( "CheckOrder");
            intent.putExtra("url",backurl);
            sendBroadcast(intent);
            ActivityManger.finishAllActivity();
        }else
        {
            // Only the order id is filled in; every other field of the order passed to
            // ActivityOrderDetails keeps its default.
            GetOnlineshopMyorderlist myorderlist = new GetOnlineshopMyorderlist();
            myorderlist.ordersid = orderId;
            Intent intent=new Intent(this,ActivityOrderDetails.class);
            intent.putExtra("order",myorderlist);
            startActivity(intent);
            ActivityManger.finishAllActivity();
        }
    }
    void Continue()
    {
        if(backurl!=null&&backurl.length()>1)
        {
            Intent intent=new Intent( "ContinueShop");
            sendBroadcast(intent);
        }
        ActivityManger.finishAllActivity();
        finish();
    }
    @SuppressLint("HandlerLeak")
    private Handler goldHandler =new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            // The screen may already be closing when the message is handled. So the dialog is
            // shown only while the screen is not finishing, and it is cancelled after 1500 ms only
            // if the screen is still not finishing.
            final GoldDialog dialog =new GoldDialog(ActivityPaySuccess.this,msg.obj.toString());
            if(!ActivityPaySuccess.this.isFinishing())
            {
                dialog.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(!ActivityPaySuccess.this.isFinishing())
                            dialog.cancel();
                    }
                },1500);

            }
        }
    };
}
