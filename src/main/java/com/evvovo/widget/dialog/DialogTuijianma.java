/*
 * A DialogFragment that takes its activity, code and listener through its constructor and builds
 * an AlertDialog from them in onCreateDialog; the positive button hands control to the listener.
 */
package com.evvovo.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Registration done: shows the new member's own referral code; "确定" goes on (the caller logs in).
 */
@SuppressLint("ValidFragment")
public class DialogTuijianma extends DialogFragment {

    Activity activity;
    String code;
    DialogSureOnSuccess listener;

    public interface DialogSureOnSuccess {
        void onSuccess();
    }

    public DialogTuijianma(Activity activity, String code, DialogSureOnSuccess listener) {
        this.activity = activity;
        this.code = code;
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Neither back nor a touch outside closes it, so the only way out is the button and its
        // onSuccess call.
        setCancelable(false);
        return new AlertDialog.Builder(activity).setTitle("注册成功").setMessage("您的推荐码：" + code)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog dismisses itself after a button click, so onSuccess runs as
                        // it closes.
                        listener.onSuccess();
                    }
                }).create();
    }
}
