/*
 * Screen on which a user answers an invitation to join a family account. onCreate binds the views,
 * sizes the portraits from the screen width, then asks the server for the user's invitation
 * status. The reply's first data entry is kept in homerelationCheck, and initData shows one layout
 * chosen by the reply state. Accepting sends dotype 1 at once, while refusing first opens a
 * confirmation dialog whose confirm button sends dotype 2. A reply with state 1 then either clears
 * the activity stack and opens the relation list, or opens the refusal screen with the stored
 * check object.
 */
package com.evvovo.mine;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.evvovo.App;
import com.evvovo.Contant;
import com.evvovo.R;
import com.evvovo.base.BaseAppcompatActivity;
import com.evvovo.requestbean.GetHomerelationCheckReq;
import com.evvovo.requestbean.UpdateHomerelationAddReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetHomerelationCheckRsp;
import com.evvovo.responbean.SmsSendcodeRsp;
import com.evvovo.tools.ActivityManger;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.ScreenUtil;
import com.evvovo.view.CircularImage;

/**
 * 接收家庭账户邀请验证
 */

public class ActivityHomerelationCheck extends BaseAppcompatActivity implements View.OnClickListener{
    TextView title;
    TextView back;
    TextView addDescribe;
    TextView addTime;
    TextView addHomeTxt;
    TextView masterPortraitHome,homeBg;
    TextView refuseHome;
    TextView addHome;
    TextView txtInvite;
    LinearLayout cancelInviteLayout;
    LinearLayout noInviteLayout;
    LinearLayout inviteLayout;
    FrameLayout messageLayout;

    /**
     * Null until the status reply arrives; initRequest then sends homeid 0, and the accept path in
     * DataListener reads homeid from it.
     */
    GetHomerelationCheckRsp homerelationCheck;
    /**
     * Created by showDialog and read by the activity's own onClick, which the dialog buttons use
     * as their listener.
     */
    Dialog dialog;

    CircularImage masterPortrait;
    CircularImage  currentPortrait;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homerelationcheck);
        title= (TextView) findViewById(R.id.title);
        back= (TextView) findViewById(R.id.back);
        back.setOnClickListener(new backListener());
        addDescribe= (TextView) findViewById(R.id.addDescribe);
        addTime= (TextView) findViewById(R.id.addTime);
        addHomeTxt= (TextView) findViewById(R.id.addHomeTxt);
        masterPortraitHome= (TextView) findViewById(R.id.masterPortraitHome);
        homeBg= (TextView) findViewById(R.id.homeBg);
        txtInvite= (TextView) findViewById(R.id.txtInvite);
        cancelInviteLayout= (LinearLayout) findViewById(R.id.cancelInviteLayout);
        noInviteLayout= (LinearLayout) findViewById(R.id.noInviteLayout);
        inviteLayout= (LinearLayout) findViewById(R.id.inviteLayout);
        messageLayout= (FrameLayout) findViewById(R.id.messageLayout);
        masterPortrait= (CircularImage) findViewById(R.id.masterPortrait);
        currentPortrait= (CircularImage) findViewById(R.id.currentPortrait);
        title.setText("家庭账户");
        messageLayout.setVisibility(View.GONE);
        FrameLayout.LayoutParams layoutparams= (FrameLayout.LayoutParams) masterPortrait.getLayoutParams();
        // Integer division runs first, so on a 1080 px wide screen this is 1080/12 = 90, times 2 =
        // 180 px; the height is set equal to keep the portrait square, and homeBg's bottom becomes
        // 90.
        layoutparams.width= ScreenUtil.getScreenWidth(this)/12*2;
        layoutparams.height=layoutparams.width;
        homeBg.setBottom(layoutparams.width/2);
        LinearLayout.LayoutParams layoutparams1= (LinearLayout.LayoutParams) currentPortrait.getLayoutParams();
        layoutparams1.width=ScreenUtil.getScreenWidth(this)/12*2;
        layoutparams1.height= layoutparams1.width;
        FrameLayout.LayoutParams layoutParams2= (FrameLayout.LayoutParams) masterPortraitHome.getLayoutParams();
        // On a 1080 px screen the small badge is 1080/19 = 56 px square.
        layoutParams2.width=ScreenUtil.getScreenWidth(this)/19;
        layoutParams2.height=layoutParams2.width;
        refuseHome= (TextView) findViewById(R.id.refuseHome);
        refuseHome.setOnClickListener(new refuseHomeListener());
        addHome= (TextView) findViewById(R.id.addHome);
        addHome.setOnClickListener(new addHomeListener());
        // The status request is sent last, after every view and click listener is bound, because
        // its reply fills these views.
        homerelationCheckData();
    }
    /**
     *  检测用户信息
     * */
    private void homerelationCheckData() {
        GetHomerelationCheckReq getHomerelationCheckReq = new GetHomerelationCheckReq();
        getHomerelationCheckReq.userid = App.getInstance().getUser_2().userid;
        // No error listener is passed, so a failed request leaves all three state layouts as the
        // layout file set them.
        App.getInstance().requestJsonData(getHomerelationCheckReq, new homerelationCheckListener(), null);
    }
    /**
     * 家庭账户 绑定 检测
     * */
    private class homerelationCheckListener implements Response.Listener<BaseBeanRsp<GetHomerelationCheckRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<GetHomerelationCheckRsp> stringBaseBeanRsp) {
            // Replies with a negative state are ignored; otherwise the first item of data becomes
            // the shared check object.
            if (stringBaseBeanRsp != null && stringBaseBeanRsp.state >= 0) {
                homerelationCheck = stringBaseBeanRsp.data.get(0);
                initData(homerelationCheck, stringBaseBeanRsp.state);
            }
        }
    }
    /**
     * Maps the reply state to a layout: 0 shows the invitation details, 2 and 4 show the cancelled
     * layout with different text, and 1 or any other value shows the no-invitation layout.
     */
    void initData(GetHomerelationCheckRsp homerelationCheck, int state) {
        if (homerelationCheck != null) {
            if (state == 1) {
                noInviteLayout.setVisibility(View.VISIBLE);
            } else if (state == 0) {
                inviteLayout.setVisibility(View.VISIBLE);
                GlideTools.GlideNofit(App.getInstance().getUser_2().headimg,currentPortrait,R.drawable.photo);
                GlideTools.GlideNofit(homerelationCheck.masterheadimg != null ? homerelationCheck.masterheadimg:"",masterPortrait,R.drawable.photo);
                // The phone is masked only when it has exactly 11 characters, keeping the first
                // three and the last four: "13812345678" becomes "138****5678"; otherwise the join
                // text is left as it was.
                if (homerelationCheck.masterphone != null && homerelationCheck.masterphone.length()==11) {
                    addHomeTxt.setText("加入" + homerelationCheck.relativerole + "("
                            + homerelationCheck.masterphone.substring(0, 3) + "****" + homerelationCheck.masterphone.substring(7) + ")"
                            + "的家庭账户");
                }
                // Only the first ten characters of addtime are kept, with "/" turned into "-". A
                // missing or shorter value shows no time.
                addTime.setText((homerelationCheck.addtime != null && homerelationCheck.addtime.length() >= 10) ? "邀请时间：" + homerelationCheck.addtime.substring(0, 10).replace("/", "-") : "");
            } else if (state == 2) {
                txtInvite.setText("抱歉！\n对方已取消对您的邀请");
                cancelInviteLayout.setVisibility(View.VISIBLE);
            } else if (state == 4) {
                txtInvite.setText("抱歉！\n家庭主账号已解除与您的账号关联");
                cancelInviteLayout.setVisibility(View.VISIBLE);
            } else {
                noInviteLayout.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * 同意
     * */
    class addHomeListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            initRequest(1);
        }
    }
    /**
     * operation is 1 for accept and 2 for refuse; it is sent as dotype and also handed to
     * DataListener so the reply knows which screen to open.
     */
    private void initRequest(int operation) {
        UpdateHomerelationAddReq getBeandddHomerelationAddReq = new UpdateHomerelationAddReq();
        getBeandddHomerelationAddReq.userid = App.getInstance().getUser_2().userid;
        getBeandddHomerelationAddReq.homeid = homerelationCheck != null ? homerelationCheck.homeid : 0;
        getBeandddHomerelationAddReq.dotype = operation;
        //网络请求
        App.getInstance().requestJsonData(getBeandddHomerelationAddReq, new DataListener(operation), null);
    }
    /**
     * The reply is typed with SmsSendcodeRsp, but only its msg and state fields are read here.
     */
    private class DataListener implements Response.Listener<BaseBeanRsp<SmsSendcodeRsp>> {
        int operation;
        public DataListener(int operation) {
            this.operation = operation;
        }
        @Override
        public void onResponse(BaseBeanRsp<SmsSendcodeRsp> smsSendcodeRspBase) {
            if (smsSendcodeRspBase == null) {
                return;
            }
            // The server's message is shown for every non-null reply, whether or not state signals
            // success.
            Toast.makeText(ActivityHomerelationCheck.this,smsSendcodeRspBase.msg,Toast.LENGTH_SHORT).show();
            if (smsSendcodeRspBase.state == 1){
                if (operation == 1){
                    // The accept path finishes this screen and every tracked activity before
                    // starting the relation list, passing the home id under Contant.tags.
                    finish();
                    ActivityManger.finishAllActivity();
                    Intent intent = new Intent(ActivityHomerelationCheck.this,ActivityHomerelationList.class);
                    intent.putExtra(Contant.tags,homerelationCheck.homeid);
                    startActivity(intent);
                }else  if (operation == 2){
                    // The whole check object goes into the intent, so GetHomerelationCheckRsp must
                    // be Serializable or Parcelable for this putExtra to compile.
                    Intent intent = new Intent(ActivityHomerelationCheck.this,ActivityHomerelationRefuse.class);
                    intent.putExtra("GetBeanHomerelationCheck",homerelationCheck);
                    startActivity(intent);
                    finish();
                }
            }
        }
    }


    /**
     * 弹出窗口
     * */
    public void showDialog(Context context, String msg) {
        // The dialog layout is inflated with no parent; the dialog is shown first and then its
        // window content is replaced, with a width of the screen width minus 70 px.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_updatehomerelationadd_dialog, null);
        dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        LinearLayout.LayoutParams layoutparams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutparams.width= ScreenUtil.getScreenWidth(this) -70;
        dialog.getWindow().setContentView(layout,layoutparams);
        ((TextView)dialog.findViewById(R.id.message)).setText(msg);
        // Both dialog buttons report to this activity's onClick rather than to their own
        // listeners.
        dialog.findViewById(R.id.sure).setOnClickListener(this);
        dialog.findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks count only while the dialog is showing; confirm dismisses it and sends the
        // refusal request, and cancel just dismisses it.
        if (dialog.isShowing()) {
            switch (v.getId()) {
                case R.id.cancel:
                    dialog.dismiss();
                    break;
                case R.id.sure:
                    dialog.dismiss();
                    initRequest(2);
                    break;
            }
        }

    }
    /**
     * 拒绝
     * */
    class refuseHomeListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Refusing never sends a request directly; it goes through the confirmation dialog
            // first.
            showDialog(ActivityHomerelationCheck.this,"确定拒绝加入家庭账户 ?");
        }
    }
    /**
     * 返回
     * */
    class backListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Back only closes this screen and sends no reply to the invitation.
            finish();
        }
    }
}
