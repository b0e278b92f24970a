/*
 * Lets the signed-in user change their password. next() first checks that the new password was
 * typed the same way twice. It then builds a BeanUpdateMemberModifypwd from the stored user's
 * userid and both passwords, and sends it through App.requestData, passing this activity as the
 * tag. updatemodifypwdListener parses the reply and either shows a DialogPwdReset whose callback
 * closes the screen, or toasts the server message. onDestroy passes the same activity to
 * App.requestCancle.
 */
package com.evvovo.activityUser;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.network.GetData;
import com.evvovo.requestbean.BeanUpdateMemberModifypwd;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.SmsSendcodeBean;
import com.evvovo.swipeback.SwipeBackBaseActivity;
import com.evvovo.tools.PDUtil;
import com.evvovo.tools.ToastUtil;
import com.evvovo.view.ClearEditText;
import com.evvovo.dialog.DialogPwdReset;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 修改密码
 */
@EActivity(R.layout.activity_update_pwd)
public class ActivityUpdatePwd extends SwipeBackBaseActivity {

    @ViewById
    ClearEditText oldPwd,newPwd,newPwd2;
    @ViewById
    TextView title;

    @AfterViews
    void afterViews(){
        title.setText("修改密码");
    }
    @Click
    void next(){
        // newPwd2 is never given to App.noEmpty; its only check is the equality test against
        // newPwd below.
        if(App.noEmpty(oldPwd)&&App.noEmpty(newPwd)){
            if(!newPwd2.getText().toString().equals(newPwd.getText().toString())){
                App.getInstance().showToast("两次新密码输入不一致");
            }else{
                BeanUpdateMemberModifypwd beanUpdateMemberModifypwd=new BeanUpdateMemberModifypwd();
                // getUser_2() must return a logged-in user here, otherwise reading userid throws.
                beanUpdateMemberModifypwd.userid=App.getInstance().getUser_2().userid;
                beanUpdateMemberModifypwd.newpwd=newPwd.getText().toString();
                beanUpdateMemberModifypwd.oldpwd=oldPwd.getText().toString();
                App.getInstance().requestData(this,this,GetData.SetMemberModifypwd,beanUpdateMemberModifypwd, new updatemodifypwdListener());
            }
        }
    }

    @Click
    void back(){finish();}

    @Override
    protected void onDestroy() {
        App.getInstance().requestCancle(this);
        super.onDestroy();
    }
    class updatemodifypwdListener implements Response.Listener<String>{

        @Override
        public void onResponse(String response) {
            // The progress dialog is closed before parsing, so it is dismissed on every reply,
            // including failed ones.
            PDUtil.dissmissProgressDialog();
            BaseBean<SmsSendcodeBean> baseBean= JSON.parseObject(response, new TypeReference<BaseBean<SmsSendcodeBean>>() {});
            // When verification is false nothing is shown at all. When it is true, data is
            // expected to hold at least one entry, since get(0) is read without a size check.
            if(baseBean.verification){
                if(baseBean.data.get(0).state==1){
                    // Closing the screen is left to the dialog's onSuccess callback, so the
                    // activity stays open until the user confirms the dialog.
                    DialogPwdReset alertDialog1 = new DialogPwdReset(ActivityUpdatePwd.this,new DialogPwdReset.DialogSureOnSuccess() {
                        @Override
                        public void onSuccess() {
                            finish();
                        }
                    });
                    alertDialog1.show(getSupportFragmentManager(),"a");
                }else {
                    ToastUtil.showToast(baseBean.data.get(0).msg);
                }
            }
        }
    }
}
