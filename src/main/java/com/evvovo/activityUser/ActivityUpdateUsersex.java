/*
 * Edits the signed-in user's gender. afterViews preselects a radio button from the stored usersex
 * flag. Tapping either button, or the location view, sends the current selection as 1 or 0 through
 * App.requestData. On state 1, updateMsgListener writes the same selection into the stored user,
 * broadcasts ActivityUser and closes the screen. onDestroy cancels the requests tagged with this
 * activity.
 */
package com.evvovo.activityUser;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.network.GetData;
import com.evvovo.requestbean.BeanUpdateMemberInformation;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.SetMemberLoginBean;
import com.evvovo.responbean.SmsSendcodeBean;
import com.evvovo.swipeback.SwipeBackBaseActivity;
import com.evvovo.tools.PDUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 修改性别
 */
@EActivity(R.layout.activity_update_usersex)
public class ActivityUpdateUsersex extends SwipeBackBaseActivity {
    @ViewById
    RadioGroup item2;
    @ViewById
    TextView title,location;
    @ViewById
    LinearLayout layout;
    @AfterViews
    void afterViews(){
        title.setText("修改性别");
        // usersex true maps to male and false to female; getUser_2 must not be null here.
        item2.check(App.getInstance().getUser_2().usersex?R.id.male:R.id.female);
    }

    @Click
    void back(){finish();}
    @Click
    void location(){
        updateMsg();
    }
    void updateMsg(){
        BeanUpdateMemberInformation beanUpdateMemberInformation=new BeanUpdateMemberInformation();
        beanUpdateMemberInformation.userid= App.getInstance().getUser_2().userid;
        // Any id other than male, including -1 for no selection, is sent as 0.
        beanUpdateMemberInformation.usersex=item2.getCheckedRadioButtonId()==R.id.male?1:0;
        App.getInstance().requestData(this,this,GetData.UpdateMemberInformation,beanUpdateMemberInformation, new updateMsgListener());
    }
    /**
     * Each tap sends a request at once, so there is no separate save step. Two quick taps give two
     * requests.
     */
    @Click
    void male(){
        updateMsg();
    }
    @Click
    void female(){
        updateMsg();
    }
    class updateMsgListener implements Response.Listener<String>{
        @Override
        public void onResponse(String response) {
            // Closed before parsing, so it is dismissed whatever the outcome.
            PDUtil.dissmissProgressDialog();
            BaseBean<SmsSendcodeBean> baseBean= JSON.parseObject(response, new TypeReference<BaseBean<SmsSendcodeBean>>() {});
            // data is expected to be non-empty; get(0) is read without a check.
            if(baseBean.data.get(0).state==1){
                App.getInstance().showToast(baseBean.data.get(0).msg);
                SetMemberLoginBean mSetMemberLoginBean=new SetMemberLoginBean();
                mSetMemberLoginBean=App.getInstance().getUser_2();
                // The selection is read again at reply time rather than taken from the request, so
                // both agree only while the radio group is unchanged.
                mSetMemberLoginBean.usersex=item2.getCheckedRadioButtonId()==R.id.male;
                App.getInstance().setUser(mSetMemberLoginBean);
                // Same action string that ActivityUpdateTel broadcasts after a number change.
                Intent intent=new Intent("ActivityUser");
                sendBroadcast(intent);
                finish();
            }else {
                App.getInstance().showToast("修改个人信息失败");
            }
        }
    }
    @Override
    protected void onDestroy() {
        App.getInstance().requestCancle(this);
        super.onDestroy();
    }
}
