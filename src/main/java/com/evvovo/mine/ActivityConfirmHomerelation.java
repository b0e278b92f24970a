/*
 * Confirms adding a member to the current user's home. Three Serializable extras are read: the
 * chosen role, the member's information and the existing relation list. The screen shows the role
 * name, a masked phone with nickname, and an avatar sized to a fifth of the screen width.
 * Confirming sends a SetHomerelationAddReq. State 1 finishes this screen and opens
 * ActivityUpdateHomerelationAdd with the same extras plus isRelieve and homeid. States -2 and -6
 * show a dialog, and any other state shows a toast.
 */
package com.evvovo.mine;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.base.BaseAppcompatActivity;
import com.evvovo.requestbean.SetHomerelationAddReq;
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

public class ActivityConfirmHomerelation extends BaseAppcompatActivity {

    TextView title, back, sureAddFamily, name, tel;
    FrameLayout messageLayout, headLayout;
    GetHomerelationroleListRsp homerelationroleListBean;
    GetMemberInformation getMemberInformation;
    CircularImage headImg;
    ArrayList<GetHomerelationListRsp> arrayRelationlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirmhomerelation);
        homerelationroleListBean = (GetHomerelationroleListRsp) getIntent().getSerializableExtra("GetHomerelationroleListBean");
        getMemberInformation = (GetMemberInformation) getIntent().getSerializableExtra("GetMemberInformation");
        // This list is not read on this screen and is only forwarded to the next one on success.
        arrayRelationlist = (ArrayList<GetHomerelationListRsp>) getIntent().getSerializableExtra("arrayRelationlist");
        title = (TextView) findViewById(R.id.title);
        back = (TextView) findViewById(R.id.back);
        messageLayout = (FrameLayout) findViewById(R.id.messageLayout);
        back.setOnClickListener(new backListener());
        messageLayout.setVisibility(View.GONE);
        sureAddFamily = (TextView) findViewById(R.id.sureAddFamily);
        name = (TextView) findViewById(R.id.name);
        tel = (TextView) findViewById(R.id.tel);
        headLayout = (FrameLayout) findViewById(R.id.headLayout);
        headImg = (CircularImage) findViewById(R.id.headImg);
        sureAddFamily.setOnClickListener(new sureAddFamilyListener());
        title.setText("添加账户");
        // The role name falls back to an empty string when the role extra is missing.
        name.setText(homerelationroleListBean != null ? homerelationroleListBean.rolename : "");

        if (getMemberInformation != null) {
            String phone = getMemberInformation.account;
            if (!TextUtils.isEmpty(phone)) {
                // Keeps the first three characters and everything from index 7, hiding the middle
                // with four asterisks. For example, "12345678901" becomes "123****8901", followed
                // by the nickname in parentheses.
                tel.setText(phone.substring(0, 3) + "****" + phone.substring(7)+"(昵称："+getMemberInformation.locke+")");
            }
            // The existing params object is edited in place during onCreate, before the first
            // layout pass, so the new size applies when the view is first measured. On a
            // 1080-pixel-wide screen the avatar frame becomes 216 by 216.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headLayout.getLayoutParams();
            layoutParams.width = ScreenUtil.getScreenWidth(this) / 5;
            layoutParams.height = layoutParams.width;
            // touxiang_default is the image resource given to GlideNofit alongside the member's
            // headimg address.
            GlideTools.GlideNofit(getMemberInformation.headimg, headImg, R.drawable.touxiang_default);
        }
        ActivityManger.addActivity(this);
    }

    class backListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            finish();
        }
    }

    class sureAddFamilyListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            SetHomerelationAddReq req = new SetHomerelationAddReq();
            // Each field falls back to 0 when its extra is missing or no user is logged in, and
            // the request is still sent.
            req.userid = getMemberInformation != null ? getMemberInformation.userid : Integer.valueOf(0);
            req.roleid = homerelationroleListBean != null ? homerelationroleListBean.roleid : 0;
            req.homeid = App.getInstance().isLogin() ? App.getInstance().getUser_2().homeid : 0;
            App.getInstance().requestJsonData(req, new homerelationAddListener(), null);
        }
    }

    class homerelationAddListener implements Response.Listener<BaseBeanRsp<SmsSendcodeRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<SmsSendcodeRsp> response) {
            if (response.state == 1) {
                // This screen finishes before the next one starts, so backing out of
                // ActivityUpdateHomerelationAdd does not return here.
                finish();
                Intent intent = new Intent(ActivityConfirmHomerelation.this, ActivityUpdateHomerelationAdd.class);
                intent.putExtra("GetHomerelationroleListBean", homerelationroleListBean);
                intent.putExtra("GetMemberInformation", getMemberInformation);
                intent.putExtra("isRelieve", true);
                intent.putExtra("arrayRelationlist", arrayRelationlist);
                intent.putExtra("homeid",  App.getInstance().getUser_2().homeid);
                startActivity(intent);
            } else if (response.state == -2) {
               // Both states show the same two texts and differ only in the state passed. With 1
               // the dialog keeps its default layout and addMsg is never filled in. With 2,
               // R.id.view is hidden and addMsg shows the second text.
               showDialog(ActivityConfirmHomerelation.this,"该账号正被他人邀请中","对方须解除邀请后方可被再次邀请",1);
            }else if (response.state == -6) {
                showDialog(ActivityConfirmHomerelation.this,"该账号正被他人邀请中","对方须解除邀请后方可被再次邀请",2);
            } else {
                Toast.makeText(ActivityConfirmHomerelation.this, response.msg, Toast.LENGTH_SHORT).show();
            }
        }

    }


    /**
     * The dialog is shown before its window content is replaced. The width is the screen width
     * minus 70 pixels, for example 1010 on a 1080-pixel screen. The dialog is local and no buttons
     * are wired here, so it closes only by cancelling.
     */
    public void showDialog(Context mContext, String message, String addMsg, int state) {
        LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_confirmhomerelation_dialog, null);
        final Dialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();

        Window window = dialog.getWindow();
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.width = ScreenUtil.getScreenWidth(this) - 70;
        window.setContentView(view, param);
        TextView messages = (TextView) dialog.findViewById(R.id.message);
        messages.setText(message);
        if (state == 2) {
            dialog.findViewById(R.id.view).setVisibility(View.GONE);
            ((TextView) dialog.findViewById(R.id.addMsg)).setVisibility(View.VISIBLE);
            ((TextView) dialog.findViewById(R.id.addMsg)).setText(addMsg);
        }
        // Touching outside the dialog cancels it.
        dialog.setCanceledOnTouchOutside(true);
    }
}
