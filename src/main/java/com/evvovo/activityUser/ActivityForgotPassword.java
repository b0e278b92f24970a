/*
 * Verifies a phone number by SMS code before opening the password-reset screen. A text watcher
 * restyles the send button whenever the typed number does or does not look like a cellphone.
 * sendCode validates the number and requests a code. On success, smsCodeListener stores the
 * response list, disables the button and starts a 120-second countdown. next requires that
 * countdown to exist, stops it, and compares the typed code with the first response item's userid
 * before starting ActivityResetPwd_.
 */
package com.evvovo.activityUser;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import com.android.volley.Response;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.requestbean.BeanSmsSendcode;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.SmsSendcodeBean;
import com.evvovo.tools.RegexUtil;
import com.evvovo.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 忘记密码
 */
@EActivity(R.layout.activity_forgot_password)
public class ActivityForgotPassword extends Activity {
    @ViewById
    TextView title, back, next, sendCode;
    @ViewById
    ClearEditText phone, code;
    /**
     * Null until a code request succeeds. next() uses a non-null value as proof that a code was
     * sent.
     */
    myCount count;
    /**
     * Response items from the code request. next() reads only the first one.
     */
    List<SmsSendcodeBean> list = new ArrayList<>();

    @AfterViews
    void afterViews() {
        title.setText("忘记密码");
        phone.addTextChangedListener(new EditChangedListener());

    }

    @Click
    void sendCode() {
        if (noEmpty(phone)) {
            // Sending also requires checkPhone to match, which is separate from the RegexUtil test
            // that only styles the button.
            if (checkPhone(phone.getText().toString().trim())) {
                BeanSmsSendcode bean = new BeanSmsSendcode();
                bean.mobile = phone.getText().toString();
                bean.type = 1;
                App.getInstance().requestJsonData(this, bean, new smsCodeListener());
            } else {
                App.getInstance().showToast("请正确输入手机号");
            }
        } else {
            App.getInstance().showToast("手机号不能为空");
        }
    }

    @Click
    void next() {
        // Without a countdown, nothing happens and no message is shown. noEmpty still shakes the
        // empty fields it reaches.
        if (noEmpty(phone) && noEmpty(code) && count != null) {
            // CountDownTimer.cancel does not call onFinish. Calling onFinish first restores the
            // button's text and enabled state.
            count.onFinish();
            count.cancel();
            // A userid of 0 is treated as never matching any input.
            if (list.get(0).userid == 0 || !codeMatches(list.get(0).userid, code.getText().toString().trim())) {
                App.getInstance().showToast("验证码错误！");
            } else {
                ActivityResetPwd_.intent(this).extra("code", code.getText().toString().trim()).start();
                finish();
            }
        }
    }

    @Click
    void back() {
        finish();
    }

    /**
     * Non-numeric or out-of-range input throws NumberFormatException and yields false. Leading
     * zeros are ignored, so "0123" matches 123.
     */
    private boolean codeMatches(int expected, String input) {
        try {
            return expected == Integer.parseInt(input);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private boolean checkPhone(String phone) {
        // An optional 0, 86 or 17951 prefix, then a three-digit mobile prefix and 8 digits. For
        // example, "8613812345678" passes. With ^ and $ anchors, find() needs the whole string to
        // match.
        String regExp = "^(0|86|17951)?(13[0-9]|15[012356789]|17[678]|18[0-9]|14[57])[0-9]{8}$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(phone);
        return m.find();
    }

    boolean noEmpty(ClearEditText text) {
        if (TextUtils.isEmpty(text.getText())) {
            YoYo.with(Techniques.Tada).playOn(text);
            return false;
        }
        return true;
    }

    /**
     * 验证码回调
     */
    class smsCodeListener implements Response.Listener<BaseBean<SmsSendcodeBean>> {
        @Override
        public void onResponse(BaseBean<SmsSendcodeBean> response) {
            if (response.verification && response.data != null) {
                list = response.data;
                App.getInstance().showToast(response.data.get(0).msg);
                sendCode.setEnabled(false);
                // 120000 ms, ticking every 1000 ms, gives a 120-second wait before another code
                // can be requested.
                count = new myCount(120000, 1000);
                count.start();
            } else {
                // On failure, the response's total field is shown as the message.
                App.getInstance().showToast(response.total + "");
            }

        }

    }

    /**
     * 计时器
     */
    class myCount extends CountDownTimer {
        public myCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            sendCode.setText("发送验证码");
            sendCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division shows whole seconds, so 119999 ms displays "(119s)".
            sendCode.setText("(" + millisUntilFinished / 1000 + "s)");
        }
    }

    public class EditChangedListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (RegexUtil.isCellphone(phone.getText().toString())) {
                sendCode.setBackground(getResources().getDrawable(R.drawable.btn_code));
                sendCode.setText("获取验证码");
            } else {
                sendCode.setBackground(getResources().getDrawable(R.drawable.huoquyanzheng));
                sendCode.setText("");
            }
        }
    }
}
