/*
 * Shows one family-relation member and lets the user release that relation, in one of two modes
 * set by the isRelieve extra. When it is true, the screen shows a just-invited member from
 * GetMemberInformation with a pending status. When it is false, it shows an existing entry from
 * relationlist, with its status text taken from getState. Tapping release counts the accepted
 * members in arrayRelationlist into arrayState and picks a dialog message. Confirming the dialog
 * posts to mHandler, which repeats the same test and then either sends a relation update or a
 * dissolve-account request. updateHomerelationAddListener then decides where to navigate. mHandler
 * reads the arrayState that relieveListener built, and it only runs after a confirmation in a
 * dialog opened from there.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.base.BaseAppcompatActivity;
import com.evvovo.requestbean.UpdateHomeaccountAddReq;
import com.evvovo.requestbean.UpdateHomerelationAddReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetHomerelationListRsp;
import com.evvovo.responbean.GetHomerelationroleListRsp;
import com.evvovo.responbean.GetMemberInformation;
import com.evvovo.responbean.SmsSendcodeRsp;
import com.evvovo.tools.ActivityManger;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.ScreenUtil;
import com.evvovo.view.CircularImage;

import java.util.ArrayList;

public class ActivityUpdateHomerelationAdd extends BaseAppcompatActivity implements View.OnClickListener
{
    CircularImage headImg;
    TextView title;
    TextView back;
    TextView name;
    TextView tel;
    TextView state;
    TextView relieve;
    TextView homeFinish;
    FrameLayout messageLayout;
    GetHomerelationroleListRsp homerelationroleListBean;
    ArrayList<GetHomerelationListRsp> arrayRelationlist;
    FrameLayout headLayout;
    GetHomerelationListRsp relationlist;
    GetMemberInformation getMemberInformation;
    int recode;
    /**
     * Chooses the mode: true reads member data from getMemberInformation, false reads it from
     * relationlist, both for display and for the request's userid.
     */
    boolean isRelieve;
    /**
     * Sent as the family id in the relation update, and handed back to ActivityHomerelationList
     * under the "recode" key.
     */
    int homeid;
    TextView mRelieveTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updatehomerelationadd);

        relationlist = (GetHomerelationListRsp) getIntent().getSerializableExtra("relationlist");
        homerelationroleListBean = (GetHomerelationroleListRsp) getIntent().getSerializableExtra("GetHomerelationroleListBean");
        getMemberInformation = (GetMemberInformation) getIntent().getSerializableExtra("GetMemberInformation");
        arrayRelationlist = (ArrayList<GetHomerelationListRsp>) getIntent().getSerializableExtra("arrayRelationlist");
        recode = getIntent().getIntExtra("recode", 0);
        isRelieve = getIntent().getBooleanExtra("isRelieve", false);
        homeid = getIntent().getIntExtra("homeid", 0);

        title = (TextView) findViewById(R.id.title);
        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(new backListener());
        headImg = (CircularImage) findViewById(R.id.headImg);
        headLayout = (FrameLayout) findViewById(R.id.headLayout);
        name = (TextView) findViewById(R.id.name);
        tel = (TextView) findViewById(R.id.tel);
        state = (TextView) findViewById(R.id.state);
        homeFinish = (TextView) findViewById(R.id.homeFinish);
        mRelieveTip = (TextView) findViewById(R.id.mRelieveTip);
        relieve = (TextView) findViewById(R.id.relieve);
        relieve.setOnClickListener(new relieveListener());
        homeFinish.setOnClickListener(new homeFinishListener());
        messageLayout = (FrameLayout) findViewById(R.id.messageLayout);
        messageLayout.setVisibility(View.GONE);
        title.setText("账户详情");

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headLayout.getLayoutParams();
        // Makes the head area a square two tenths of the screen width. The division happens first,
        // so a 1080-pixel-wide screen gives 108 * 2 = 216 for both width and height.
        params.width = (ScreenUtil.getScreenWidth(ActivityUpdateHomerelationAdd.this) / 10) * 2;
        params.height = params.width;

        homeFinish.setText("完成");
        if (isRelieve) {
            GlideTools.GlideNofit((getMemberInformation != null ? getMemberInformation.headimg : ""), headImg, R.drawable.photo);
            state.setText("等待对方确认");
            state.setVisibility(View.VISIBLE);


            name.setText((homerelationroleListBean != null ? homerelationroleListBean.rolename : ""));
            String tel_str = getMemberInformation.account;
            // Masks the account by keeping the first three characters and everything from index 7
            // on, so "abcdefghijk" shows as "abc****hijk". The length check keeps both substring
            // calls in bounds; a shorter or empty account leaves the field as the layout set it.
            if (!TextUtils.isEmpty(tel_str) && tel_str.length() >= 11) {
                tel.setText(tel_str.substring(0, 3) + "****" + tel_str.substring(7) + "(昵称：" + getMemberInformation.locke + ")");
            }
            homeFinish.setVisibility(View.VISIBLE);
        } else {
            GlideTools.GlideNofit((relationlist != null ? relationlist.headimg : ""), headImg, R.drawable.photo);
            // A missing relationlist passes -1, which getState turns into an empty string.
            state.setText(getState((relationlist != null ? relationlist.ustate : -1)));
            state.setVisibility(View.VISIBLE);

            name.setText((relationlist != null ? relationlist.rolename : ""));
            String tel_str = relationlist.account;
            if (!TextUtils.isEmpty(tel_str) && tel_str.length() >= 11) {
                tel.setText(tel_str.substring(0, 3) + "****" + tel_str.substring(7) + "(昵称：" + relationlist.rolename + ")");
            }
            // The release tip is shown only when the entry's status is 1.
            mRelieveTip.setVisibility(relationlist != null && relationlist.ustate == 1 ? View.VISIBLE : View.GONE);
        }
        ActivityManger.addActivity(this);
    }


    //---------------点击事件----------------------
    class backListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            finishActivity();

        }
    }

    /**
     * Closes every screen registered with ActivityManger, then opens the relation list, passing
     * homeid as "recode".
     */
    void finishActivity() {
        ActivityManger.finishAllActivity();
        Intent intent = new Intent(ActivityUpdateHomerelationAdd.this, ActivityHomerelationList.class);
        intent.putExtra("recode", homeid);
        startActivity(intent);
    }

    class relieveListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Rebuilt on every tap with one entry per member whose status is 1. Only its size is
            // read later: statuses 1, 0, 1 give a size of 2.
            arrayState = new ArrayList<>();
            for (GetHomerelationListRsp bean : arrayRelationlist) {
                if (bean.ustate == 1) {
                    arrayState.add(bean.ustate);
                }
            }
            if (isRelieve) {
                showDialog(ActivityUpdateHomerelationAdd.this, "是否解除当前家庭账户？");
            } else {
                // The dissolve warning appears only when exactly one member has accepted and it is
                // the member shown here.
                if (arrayState.size() == 1 && relationlist.ustate == 1) {
                    showDialog(ActivityUpdateHomerelationAdd.this, "当前账户不足2人，解除关联后账户将被解散，是否解除？");
                } else {
                    showDialog(ActivityUpdateHomerelationAdd.this, "是否解除当前家庭账户？");
                }
            }
        }
    }

    class homeFinishListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            finishActivity();
        }
    }

    Dialog dialog;
    ArrayList<Integer> arrayState;

    /**
     * The dialog is replaced on each call, and show() runs before the custom layout is set,
     * because AlertDialog builds its own content the first time it is shown. That would overwrite
     * a layout set earlier. findViewById only finds the buttons after setContentView.
     */
    public void showDialog(Context context, String msg) {
        LinearLayout customLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_updatehomerelationadd_dialog, null);
        dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The dialog is 70 pixels narrower than the screen.
        messageParams.width = ScreenUtil.getScreenWidth(ActivityUpdateHomerelationAdd.this) - 70;
        dialog.getWindow().setContentView(customLayout, messageParams);
        TextView messageText = (TextView) dialog.findViewById(R.id.message);
        messageText.setText(msg);
        // Both buttons are routed to this activity's own onClick, which tells them apart by view
        // id.
        dialog.findViewById(R.id.sure).setOnClickListener(this);
        dialog.findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Taps are ignored unless the current dialog is still showing.
        if (dialog.isShowing()) {
            switch (view.getId()) {
                case R.id.sure:
                    dialog.dismiss();
                    // The request is sent through mHandler, which relies on arrayState and
                    // relationlist as relieveListener left them.
                    mHandler.sendMessage(mHandler.obtainMessage());
                    break;
                case R.id.cancel:
                    dialog.dismiss();
                    break;
            }
        }
    }

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Makes the same choice as relieveListener, so the request sent matches the message
            // the user confirmed.
            if (isRelieve) {
                updateHomerelation();
            } else {
                if (arrayState.size() == 1 && relationlist.ustate == 1) {
                    updateHomeaccount();
                } else {
                    updateHomerelation();
                }
            }
        }
    };

    /**
     * state records which request this reply belongs to: 3 for the relation update, 0 for the
     * dissolve-account request.
     */
    class updateHomerelationAddListener implements Response.Listener<BaseBeanRsp<SmsSendcodeRsp>> {
        int state;

        public updateHomerelationAddListener(int state) {
            this.state = state;
        }

        @Override
        public void onResponse(BaseBeanRsp<SmsSendcodeRsp> rsp) {
            // The server's message is shown as a toast for any reply. When the state is not 1,
            // nothing else happens.
            Toast.makeText(ActivityUpdateHomerelationAdd.this, rsp.msg, Toast.LENGTH_SHORT).show();
            if (rsp.state == 1) {
                // After a relation update, isRelieve mode goes back to the list through
                // finishActivity, and the other mode just closes this screen. After a dissolve,
                // every registered screen is closed and AcivityHomeAccountAdd is opened.
                if (state == 3) {
                    if (isRelieve) {
                        finishActivity();
                    } else {
                        finish();
                    }
                } else {
                    ActivityManger.finishAllActivity();
                    Intent intent = new Intent(ActivityUpdateHomerelationAdd.this, AcivityHomeAccountAdd.class);
                    startActivity(intent);
                }
            }
        }
    }

    public void updateHomerelation() {
        UpdateHomerelationAddReq req = new UpdateHomerelationAddReq();
        if (isRelieve) {
            req.userid = getMemberInformation.userid;
            req.homeid = homeid;
        } else {
            req.userid = relationlist.userid;
            req.homeid = homeid;
        }
        // dotype is always 3, and the listener is tagged 3 to match, so onResponse picks the
        // relation-update navigation.
        req.dotype = 3;
        App.getInstance().requestJsonData(req, new updateHomerelationAddListener(3), null);
    }

    public void updateHomeaccount() {
        UpdateHomeaccountAddReq reques = new UpdateHomeaccountAddReq();
        // Dissolves the logged-in user's account. When no user is logged in, user id 0 is sent.
        reques.userid = App.getInstance().isLogin() ? App.getInstance().getUser_2().userid : Integer.valueOf(0);
        App.getInstance().requestJsonData(reques, new updateHomerelationAddListener(0), null);
    }


    /**
     * Maps status codes 0 to 4 to display text. Any other code, including -1 for a missing entry,
     * returns an empty string.
     */
    String getState(int i) {
        String s = "";
        switch (i) {
            case 0:
                s = "等待同意";
                break;
            case 1:
                s = "对方已同意";
                break;
            case 2:
                s = "已取消邀请";
                break;
            case 3:
                s = "对方已拒绝";
                break;
            case 4:
                s = "对方已退出";
                break;
        }
        return s;
    }
}
