/*
 * Runs the account-deletion screen: it shows the logged-in phone number masked, lets the user
 * request an SMS code with a 60-second resend countdown, and sends the typed code to the presenter
 * for deletion. A presenter is attached through setPresenter or attachPresenter, and the presenter
 * calls back into updateTimeView once a code is sent and updateView once the account is deleted.
 * initData writes into tipsView, so it relies on initView having already looked up the views.
 * updateView stops the countdown, clears stored login state and routes back to the main screen.
 */
package cmj.app_mine.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cmj.app_mine.R;
import cmj.app_mine.presenter.DelAccountHelper;
import cmj.app_mine.contract.DelAccountContract;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.common.BaseTranslucentActivity;
import cmj.baselibrary.util.ValidateUtil;
import cmj.baselibrary.util.StatusBarUtil;
import cmj.baselibrary.util.ToastUtil;
import cmj.baselibrary.util.UserUtil;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.router.facade.annotation.RouteNode;

@RouteNode(desc = "DelAccountActivity", path = "/delaccount")
public class DelAccountActivity extends BaseTranslucentActivity implements DelAccountContract.View
{
    private EditText codeInput;
    private TextView sendSmsView, tipsView;
    private Button nextButton;
    /**
     * Null until the first updateTimeView call, and set back to null by updateView.
     */
    private SmsCountdown countdown;
    private DelAccountContract.Presenter presenter;
    /**
     * Phone number of the current user, read in initData; onSendSmsClick uses it only if it passes
     * ValidateUtil.isPhoneNumber.
     */
    private String account;

    @Override
    public void setPresenter(Object presenter)
    {
        // The incoming Object is cast, so it must be a DelAccountContract.Presenter or a
        // ClassCastException is thrown.
        attachPresenter((DelAccountContract.Presenter) presenter);
    }

    @Override
    public void initData(Bundle savedInstanceState)
    {
        try
        {
            account = BaseApplication.getInstance().getUser().getAccount();
            // Keeps the first three and the last four characters, e.g. "12345678901" becomes
            // "123****8901". A missing user or account throws NullPointerException, which the
            // catch below turns into a toast and closes the screen.
            tipsView.setText("验证码已发送至手机" + account.substring(0, 3) + "****" + account.substring(7));
        } catch (NullPointerException e)
        {
            e.printStackTrace();
            ToastUtil.show("账号信息有误，请联系开发人员");
            finish();
        }

        // The helper gets this view; the presenter field is only ever filled through setPresenter
        // or attachPresenter.
        new DelAccountHelper(this);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.mine_activity_del_account;
    }

    @Override
    public void initView()
    {
        // Top padding equal to the status bar height keeps the content from sitting under the
        // translucent status bar.
        findViewById(R.id.mContent).setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);

        codeInput = findViewById(R.id.mSmsCode);
        sendSmsView = findViewById(R.id.mSendSms);
        tipsView = findViewById(R.id.mTips);

        nextButton = findViewById(R.id.mNext);
        codeInput.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // The next button stays disabled until the code has at least six characters, e.g.
                // five typed characters leave it disabled and the sixth enables it.
                nextButton.setEnabled(s.length() >= 6);
            }
        });

        sendSmsView.setOnClickListener(this::onSendSmsClick);
        nextButton = findViewById(R.id.mNext);
        nextButton.setOnClickListener(this::onNextClick);
    }

    // /////////////////////////////////////////////////////////////////////////
    // event
    // /////////////////////////////////////////////////////////////////////////
    private void onSendSmsClick(View v)
    {
        if (!TextUtils.isEmpty(account) && ValidateUtil.isPhoneNumber(account))
        {
            presenter.sendSmsCode(account, 7);
        }
    }

    private void onNextClick(View v)
    {
        // Trimmed here, so surrounding spaces never reach the presenter, although they still count
        // toward the six-character check.
        presenter.delAccount(codeInput.getText().toString().trim());
    }

    @Override
    public void updateTimeView()
    {
        tipsView.setVisibility(View.VISIBLE);
        // Runs for 60 seconds and ticks once per second; each tick rewrites the resend label.
        countdown = new SmsCountdown(60 * 1000, 1000);
        countdown.start();
    }

    @Override
    public void updateView()
    {

        try
        {
            // If no code was ever requested, countdown is null; the exception is caught so logout
            // still goes ahead.
            countdown.cancel();
            countdown = null;
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // Both the stored login info and the in-memory user are cleared before leaving, so the
        // main screen opens logged out.
        UserUtil.clearLoginInfo();
        BaseApplication.getInstance().clearUser();
        UIRouter.getInstance().openUri(this, "xyrb://app/MainVC", null);
        finish();
    }

    public void attachPresenter(DelAccountContract.Presenter presenter)
    {
        this.presenter = presenter;
        // Lets the presenter do its own setup as soon as it is attached.
        this.presenter.bindPresenter();
    }

    @Override
    public View getStatueLayout(int type)
    {
        // No status layout is supplied for this screen.
        return null;
    }

    private class SmsCountdown extends CountDownTimer
    {
        public SmsCountdown(long millisInFuture, long countDownInterval)
        {
            super(millisInFuture, countDownInterval);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished)
        {
            sendSmsView.setEnabled(false);
            // Whole seconds left, truncated, e.g. 45300 ms shows "45秒后重发"; the label stays
            // disabled so no new code can be requested mid-countdown.
            sendSmsView.setText(millisUntilFinished / 1000 + "秒后重发");
        }

        @Override
        public void onFinish()
        {
            // Re-enables the resend label and restores its original text once the 60 seconds have
            // run out.
            sendSmsView.setEnabled(true);
            sendSmsView.setText("获取验证码");
        }
    }
}
