/*
 * Entry screen for joining a family account. onCreate binds the views and wires separate listener
 * classes, and onResume queries the mail state each time the screen comes back to the foreground
 * so the message icon can switch. Tapping add opens the login screen when signed out. When signed
 * in it shows a confirmation dialog with the user's nickname, sex and phone. Confirming posts to
 * mHandler, whose handleMessage calls getData to send the join request, and addListListener stores
 * any returned homeid on the cached user before opening the family list.
 */
package com.evvovo.mine;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.base.BaseAppcompatActivity;
import com.evvovo.requestbean.GetHomerelatioMailstateReq;
import com.evvovo.requestbean.SetHomeAccountAddReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetHomerelationMailstateRsp;
import com.evvovo.responbean.SetHomeAccountAddRsp;
import com.evvovo.responbean.SetMemberLoginRsp;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.tools.ActivityManger;

public class AcivityHomeAccountAdd extends BaseAppcompatActivity implements View.OnClickListener {

    TextView add, title, back, question;
    ImageView message;
    FrameLayout messageLayout;
    /**
     * Created by showDialog and read by onClick. Each showDialog call replaces it with a new
     * dialog.
     */
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homeaccountadd);
        title = (TextView) findViewById(R.id.title);
        add = (TextView) findViewById(R.id.add);
        back = (TextView) findViewById(R.id.back);
        question = (TextView) findViewById(R.id.question);
        message = (ImageView) findViewById(R.id.message);
        messageLayout = (FrameLayout) findViewById(R.id.messageLayout);

        title.setText("家庭账户");
        add.setText("开始加入");

        ActivityManger.addActivity(AcivityHomeAccountAdd.this);
        add.setOnClickListener(new addHomeListener());
        back.setOnClickListener(new backListener());
        messageLayout.setOnClickListener(new messageListener());
        question.setOnClickListener(new questionListener());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the icon reflects changes made on screens
        // opened from here, such as ActivityHomerelationCheck.
        homerelatioMailstateData();
    }

    class questionListener implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(AcivityHomeAccountAdd.this, ActivityBlockguideList.class);
            startActivity(intent);
        }
    }

    class messageListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(AcivityHomeAccountAdd.this,
                    ActivityHomerelationCheck.class);
            startActivity(intent);
        }
    }

    class backListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            finish();
        }
    }



    class addHomeListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (App.getInstance().isLogin()) {
                // A sex value of 1 maps to 男, and any other value, including 0, shows 女. The tabs
                // keep nickname and sex on one line, and the phone goes on the next.
                String sex = App.getInstance().getUser_2().sex == 1 ? "男" : "女";
                showDialog(AcivityHomeAccountAdd.this, "昵称：" + App.getInstance().getUser_2().locke+"\t\t\t" +"性别：" + sex+"\n" + "电话：" + App.getInstance().getUser_2().account);
            } else {
                // When signed out, LoginActivity is started through IntentUtils instead of a plain
                // startActivity.
                IntentUtils.getInstance().startActivity(AcivityHomeAccountAdd.this, new Intent(AcivityHomeAccountAdd.this, LoginActivity.class));
            }
        }
    }


    /**
     * The dialog must be shown before its window's content view is replaced. The message, sure and
     * cancel views live in the inflated layout, so they can only be found on the dialog after
     * setContentView. Both buttons route to this activity's onClick.
     */
    public void showDialog(Context mContext, String message) {
        LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_homeaccountadd_dialog, null);
        dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(view);
        TextView messages = (TextView) dialog.findViewById(R.id.message);
        messages.setText(message);
        dialog.findViewById(R.id.sure).setOnClickListener(this);
        dialog.findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Handles only the dialog's sure and cancel buttons, and both dismiss it. Sure also posts
        // an empty message, so the join request starts in handleMessage rather than inside the
        // click itself.
        if (dialog.isShowing()) {
            switch (view.getId()) {
                case R.id.sure:
                      dialog.dismiss();
                        mHandler.sendMessage(mHandler.obtainMessage());
                    break;
                case R.id.cancel:
                    dialog.dismiss();
                    break;
            }
        }
    }


    /**
     * Sends the join request once the confirmation dialog has been accepted.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            getData();
        }
    };

    void getData() {
        SetHomeAccountAddReq req = new SetHomeAccountAddReq();
        // The userid falls back to 0 when no user is logged in, and the request is still sent.
        req.userid = App.getInstance().isLogin() ? App.getInstance().getUser_2().userid : Integer.valueOf(0);
        App.getInstance().requestJsonData(req, new addListListener(), new errorListener());
    }

    class errorListener implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError error) {
            Toast.makeText(AcivityHomeAccountAdd.this, "加入失败，请重新加入！", Toast.LENGTH_SHORT).show();
        }
    }

    class addListListener implements Response.Listener<BaseBeanRsp<SetHomeAccountAddRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<SetHomeAccountAddRsp> response) {
            // States 1 and 0 both open ActivityHomerelationList. Only state 1 copies the first
            // data item's homeid onto the cached user and saves it back with setUser. Any other
            // state shows the server's msg.
            if (response.state == 1 || response.state == 0) {
                if (response.state == 1) {
                    SetMemberLoginRsp setMemberLoginRsp = App.getInstance().getUser_2();
                    setMemberLoginRsp.homeid = response.data.get(0).homeid;
                    App.getInstance().setUser(setMemberLoginRsp);
                }
                Intent intent = new Intent(AcivityHomeAccountAdd.this,
                        ActivityHomerelationList.class);
                startActivity(intent);
            } else {
                Toast.makeText(AcivityHomeAccountAdd.this, response.msg, Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Sends the mail-state request for the current user's id. Its result only changes the message
     * icon.
     */
    private  void homerelatioMailstateData(){
        GetHomerelatioMailstateReq  req = new GetHomerelatioMailstateReq();
        req.userid = App.getInstance().getUser_2().userid;
        App.getInstance().requestJsonData(req, new homerelatioMailstateListener(), null);
    }
    private class homerelatioMailstateListener implements Response.Listener<BaseBeanRsp<GetHomerelationMailstateRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetHomerelationMailstateRsp> response) {
            // Any non-negative state updates the icon: news_dian when the list has items, news
            // when it is null or empty. A negative state leaves the icon as it was.
            if (response.state >= 0) {
                if (response.data != null && response.data.size() > 0) {
                    message.setBackgroundResource(R.drawable.news_dian);
                } else {
                    message.setBackgroundResource(R.drawable.news);
                }
            }
        }
    }
}
