/*
 * A centered, 70%-wide notice that counts down three seconds. It shows the seconds left, then runs
 * the caller's callback, starts LoginActivity and calls ActivityManger.finishAllActivity(). The
 * timer starts in onCreateView, so the countdown begins when the content view is built.
 */
package com.evvovo.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.mine.LoginActivity;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.tools.ActivityManger;
import com.evvovo.tools.ScreenUtil;

@SuppressLint("ValidFragment")
public class DialogPwdReset extends DialogFragment {
    DialogSureOnSuccess mListener;
    Context mContext;

    TextView commit;

    /**
     * Has only this constructor. mContext and mListener are both used when the countdown ends.
     */
    public DialogPwdReset(Context context, DialogSureOnSuccess listener) {
        mContext = context;
        mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 2.设置对话框的Content view
        dialog.setContentView(R.layout.dialog_pwd_reset);
        // Touching outside does not close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // 3.设置对话框的属性
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;     //设置靠中间
        // On a screen 1080 px wide: 1080 × 0.7 = 756.0, cast to 756 px.
        lp.width = (int) (ScreenUtil.getScreenWidth(mContext) * 0.7);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pwd_reset, container, false);
        commit = (TextView) view.findViewById(R.id.commit);
        // A 3000 ms countdown with a tick every 1000 ms.
        new TimeTask(3000, 1000).start();
        return view;
    }

    private class TimeTask extends CountDownTimer {
        public TimeTask(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Integer division truncates, so 2999 ms left shows as 2.
            long second = l / 1000;
            // The seconds value is wrapped in a red font tag and rendered through Html.fromHtml.
            commit.setText(Html.fromHtml("<font color='#ee0c00'>" + second + "</font> 秒后自动跳转到登录页面"));
        }

        /**
         * In order: the callback runs, the login screen is started, then all activities tracked by
         * ActivityManger are finished.
         */
        @Override
        public void onFinish() {
            commit.setText("正在跳转");
            mListener.onSuccess();
            IntentUtils.getInstance().startActivity(mContext, new Intent(mContext, LoginActivity.class));
            ActivityManger.finishAllActivity();
        }
    }

    public interface DialogSureOnSuccess {
        void onSuccess();
    }
}
