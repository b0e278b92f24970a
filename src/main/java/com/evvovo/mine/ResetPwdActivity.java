/*
 * Lets a user set a new password after a verification step. onCreate reads the "code" and "mobile"
 * extras and binds the views, and the confirm button runs sure(). sure() checks the two password
 * fields and then sends mobile, code and the new password in one request through App. On success,
 * ResetPwdListener shows a DialogPwdReset whose callback opens LoginActivity and finishes every
 * activity ActivityManger tracks, which is why afterViews registers this activity there. On
 * failure the server's message is toasted, and showdialog builds a separate full-window message
 * dialog whose button closes both it and this activity.
 */
package com.evvovo.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.base.BaseAutoLayoutActivity;
import com.evvovo.dialog.DialogPwdReset;
import com.evvovo.requestbean.BeanSetMemberRepwd;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SetMemberResetPW;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.tools.ActivityManger;
import com.evvovo.tools.DensityUtils;
import com.evvovo.view.ClearEditText;

/**
 * 包名：com.evvovo.mine
 */

public class ResetPwdActivity extends BaseAutoLayoutActivity implements View.OnClickListener {
    TextView title;
    TextView sure;
    TextView back;
    ClearEditText password;
    ClearEditText passwordTwo;
    /**
     * code and mobile are copied from the launching Intent and passed unchanged into the reset
     * request; either is null if its extra was absent.
     */
    String code;
    String mobile;
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);
        code = getIntent().getStringExtra("code");
        mobile = getIntent().getStringExtra("mobile");
        title = (TextView) findViewById(R.id.title);
        sure = (TextView) findViewById(R.id.sure);
        password = (ClearEditText) findViewById(R.id.password);
        passwordTwo = (ClearEditText) findViewById(R.id.passwordTwo);
        sure.setOnClickListener(this);
        // afterViews must run after the findViewById calls above, because it writes to title.
        afterViews();
    }
    
    void afterViews() {
        title.setText("忘记密码");
        title.setTextColor(getResources().getColor(R.color.textGray));
        // Registering here lets ActivityManger.finishAllActivity in the success callback close
        // this screen together with the other tracked activities.
        ActivityManger.addActivity(this);
    }
    
    /**
     * The checks run in order and stop at the first failing branch; the request is built only when
     * both fields are non-empty and equal. For example, "abc" and "abd" pass both empty checks and
     * end at the mismatch toast.
     */
    void sure() {
        if (!noEmpty(password)) {
            Toast.makeText(ResetPwdActivity.this, "密码不能为空！", Toast.LENGTH_SHORT).show();
        } else if (!noEmpty(passwordTwo)) {
            Toast.makeText(ResetPwdActivity.this, "重复密码不能为空！", Toast.LENGTH_SHORT).show();
        } else if (!password.getText().toString().equals(passwordTwo.getText().toString())) {
            Toast.makeText(ResetPwdActivity.this, "两次密码不一致！", Toast.LENGTH_SHORT).show();
        } else {
            BeanSetMemberRepwd beanSetMemberRepwd = new BeanSetMemberRepwd();
            beanSetMemberRepwd.mobile = mobile;
            beanSetMemberRepwd.code = code;
            beanSetMemberRepwd.newpwd = password.getText().toString();
            // Only a success listener is given; the null third argument passes no error listener.
            App.getInstance().requestJsonData(beanSetMemberRepwd, new ResetPwdListener(), null);
        }
    }
    
    @Override
    public void onClick(View v) {
        sure();
    }
    
    public void back(View view) {
        finish();
    }
    
    /**
     * Returns true for any non-empty text, including whitespace only, because TextUtils.isEmpty
     * does not trim. On empty input it shows its own toast before returning false.
     */
    boolean noEmpty(ClearEditText clearEditText) {
        boolean noEmpty = false;
        if (TextUtils.isEmpty(clearEditText.getText())) {
            Toast.makeText(ResetPwdActivity.this, "密码不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            noEmpty = true;
        }
        return noEmpty;
    }
    
    class ResetPwdListener implements Response.Listener<BaseBeanRsp<SetMemberResetPW>> {
        @Override
        public void onResponse(BaseBeanRsp<SetMemberResetPW> ResetPw) {
            // Only state 1 counts as success; any other value falls through to the toast of msg.
            if (ResetPw.state == 1) {
                new DialogPwdReset(ResetPwdActivity.this, new DialogPwdReset.DialogSureOnSuccess() {
                    @Override
                    public void onSuccess() {
                        Intent intent = new Intent(ResetPwdActivity.this, LoginActivity.class);
                        IntentUtils.getInstance().startActivity(ResetPwdActivity.this, intent);
                        // Clears the activities tracked by ActivityManger, including this one as
                        // registered in afterViews, after the login screen has been started.
                        ActivityManger.finishAllActivity();
                    }
                }).show(getSupportFragmentManager(), "a");
            } else {
                // Appending "" turns a null msg into the text "null" rather than passing null to
                // makeText.
                Toast.makeText(ResetPwdActivity.this, ResetPw.msg + "", Toast.LENGTH_SHORT).show();
            }
        }
    }
    
    /**
     * The dialog window is stretched to the full screen size, and the ok row is raised from the
     * bottom by one sixth of the screen height. For example, a 1920-pixel-tall window gives a
     * bottom margin of 320. Only the resout text is shown; the two addition views are hidden.
     */
    public void showdialog(String str) {
        final Dialog LogoutDialog = new Dialog(this, R.style.MainAdDialogStyle);
        LogoutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LogoutDialog.setContentView(R.layout.center_dialog);
        LogoutDialog.setCanceledOnTouchOutside(false);
        Window window2 = LogoutDialog.getWindow();
        WindowManager.LayoutParams lp = window2.getAttributes();
        window2.setGravity(Gravity.CENTER);
        int height = DensityUtils.getWindowHeight(this) / 6;
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = DensityUtils.getWindowsWidth(this);
        lp.height = DensityUtils.getWindowHeight(this); // 高度
        window2.setAttributes(lp);
        LinearLayout ll_centerok = (LinearLayout) LogoutDialog.findViewById(R.id.ll_centerok);
        // The cast requires ll_centerok to sit directly inside a RelativeLayout in center_dialog;
        // otherwise it throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_centerok.getLayoutParams();
        layoutParams.bottomMargin = height;
        ll_centerok.setLayoutParams(layoutParams);
        TextView resout = (TextView) LogoutDialog.findViewById(R.id.resout);
        TextView addition = (TextView) LogoutDialog.findViewById(R.id.addition);
        TextView addition_next = (TextView) LogoutDialog.findViewById(R.id.addition_next);
        resout.setText(str);
        addition.setVisibility(View.GONE);
        addition_next.setVisibility(View.GONE);
        TextView exitButton = (TextView) LogoutDialog.findViewById(R.id.sure);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming the message closes the dialog and also finishes the activity.
                LogoutDialog.cancel();
                ResetPwdActivity.this.finish();
            }
        });
        LogoutDialog.show();
    }
}
