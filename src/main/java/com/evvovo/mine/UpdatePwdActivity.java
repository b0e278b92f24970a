/*
 * Password change screen with fields for the old password and the new password entered twice. next
 * checks the input and sends the user id with the old and new passwords. On state 1 the reply
 * opens a DialogPwdReset whose success callback closes the activity; any other state shows the
 * server message in a toast. onCreate registers the activity with ActivityManger.
 */
package com.evvovo.mine;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.dialog.DialogPwdReset;
import com.evvovo.requestbean.BeanUpdateMemberModifypwd;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SmsSendcodeRsp;
import com.evvovo.tools.ActivityManger;
import com.evvovo.view.ClearEditText;

public class UpdatePwdActivity extends FragmentActivity {

    ClearEditText oldPwd;
    ClearEditText newPwd;
    ClearEditText newPwd2;

    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pwd);
        title=(TextView)findViewById(R.id.title);
        oldPwd=(ClearEditText)findViewById(R.id.oldPwd);
        newPwd=(ClearEditText)findViewById(R.id.newPwd);
        newPwd2=(ClearEditText)findViewById(R.id.newPwd2);
        title.setText("修改密码");
        // The activity is registered with ActivityManger before the click handler is wired.
        ActivityManger.addActivity(this);
        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
    }
    void next(){
        // If the old or the new password is empty after trimming, nothing is sent and no message
        // is shown.
        if(TextUtils.isEmpty(oldPwd.getText().toString().trim())||TextUtils.isEmpty(newPwd.getText().toString().trim())){
            return;
        }
        // This comparison is not trimmed, unlike the emptiness check. For example, "abc " and
        // "abc" count as different, and an empty confirmation field against a non-empty new
        // password shows the mismatch toast.
        if(!newPwd2.getText().toString().equals(newPwd.getText().toString())){
            Toast.makeText(UpdatePwdActivity.this, "两次新密码输入不一致", Toast.LENGTH_SHORT).show();
        }else{
            BeanUpdateMemberModifypwd beanUpdateMemberModiftpwd=new BeanUpdateMemberModifypwd();
            beanUpdateMemberModiftpwd.userid= App.getInstance().getUser_2().userid;
            // The untrimmed text is sent, so surrounding spaces become part of the passwords.
            beanUpdateMemberModiftpwd.newpwd=newPwd.getText().toString();
            beanUpdateMemberModiftpwd.oldpwd=oldPwd.getText().toString();
            // Only a success listener is given.
            App.getInstance().requestJsonData(beanUpdateMemberModiftpwd,new updatemodifypwdListener(),null);
        }

    }
    class updatemodifypwdListener implements Response.Listener<BaseBeanRsp<SmsSendcodeRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<SmsSendcodeRsp> setMemberUpdatemodifypwdRspBaseRsp) {
            if (setMemberUpdatemodifypwdRspBaseRsp.state == 1) {
                // The activity is closed only from the dialog's success callback, not right after
                // the reply.
                final DialogPwdReset dialogPwdReset = new DialogPwdReset(UpdatePwdActivity.this, new DialogPwdReset.DialogSureOnSuccess() {
                    @Override
                    public void onSuccess() {
                        UpdatePwdActivity.this.finish();
                    }
                });
                dialogPwdReset.show(getSupportFragmentManager(), "a");

            } else {
                Toast.makeText(UpdatePwdActivity.this, setMemberUpdatemodifypwdRspBaseRsp.msg, Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Closes the screen without sending any request.
     */
    public void back(View view) {
        finish();
    }
}
