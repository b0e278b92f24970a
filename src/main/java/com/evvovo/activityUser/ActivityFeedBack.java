/*
 * Sends user feedback to the server. submit requires the phone, qq and content fields to be
 * non-empty, and setData builds the request with the stored user's name. requestData posts it to
 * the SetMnewFeedback endpoint, and feedbackListener parses the raw string reply. A reply with
 * state 1 closes the screen.
 */
package com.evvovo.activityUser;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.network.GetData;
import com.evvovo.requestbean.BeanSetMnewFeedback;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.SmsSendcodeBean;
import com.evvovo.swipeback.SwipeBackBaseActivity;
import com.evvovo.view.ClearEditText;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_feedback)
public class ActivityFeedBack extends SwipeBackBaseActivity {
    @ViewById
    TextView title;
    @ViewById
    ClearEditText content, phoneNum, qq;

    @AfterViews
    void afterViews() {
        title.setText("意见反馈");
    }

    @Click
    void back() {
        finish();
    }

    @Click
    void submit() {
        // && short-circuits, so checking stops at the first empty field, in the order phone, qq,
        // content.
        if (App.noEmpty(phoneNum) && App.noEmpty(qq) && App.noEmpty(content)) {
            setData();
        }
    }

    void setData() {
        BeanSetMnewFeedback bean = new BeanSetMnewFeedback();
        bean.username = App.getInstance().getUser_2().userName;
        bean.userphone = phoneNum.getText().toString();
        bean.userfeedback = content.getText().toString();
        bean.userqq = qq.getText().toString();
        App.getInstance().requestData(this, this, GetData.SetMnewFeedback, bean, new feedbackListener());
    }

    class feedbackListener implements Response.Listener<String> {
        @Override
        public void onResponse(String response) {
            // The reply arrives as a plain string. The anonymous TypeReference keeps the generic
            // BaseBean<SmsSendcodeBean> type for fastjson.
            BaseBean<SmsSendcodeBean> baseBean = JSON.parseObject(response, new TypeReference<BaseBean<SmsSendcodeBean>>() {
            });
            if (baseBean.verification) {
                // Only state 1 closes the screen. The first item's msg is shown as a toast in both
                // cases.
                if (baseBean.data.get(0).state == 1) {
                    finish();
                }
                App.getInstance().showToast(baseBean.data.get(0).msg);
            }
        }
    }
}
