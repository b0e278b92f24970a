/*
 * Bottom-anchored dialog for posting live-session content with an optional picture. onStart and
 * onStop pair a broadcast receiver on the ACTION string, which appends any received imgUrl text to
 * the input, and the picture button opens a ChoicePictureDialog. Submit sends liveid, the user id
 * and the text as a BeanSetLiveMasterspeak to GetData.SetLiveSpeak. The listener dismisses the
 * progress dialog, reports the result and broadcasts the caller's action only when the server
 * state is 1. Registration uses the Activity stored by the four-argument constructor.
 */
package com.evvovo.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.dialog.ChoicePictureDialog;
import com.evvovo.network.GetData;
import com.evvovo.requestbean.BeanSetLiveMasterspeak;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.SetDiscussListBean;
import com.evvovo.tools.KeyBoardUtils;
import com.evvovo.tools.PDUtil;
import com.evvovo.view.ClearEditText;

/**
 * 直播评论
 */
public class DialogLiveComment extends Dialog implements View.OnClickListener {

    ClearEditText comment;
    int liveid;
    Activity context;
    String action;
    TextView picture;
    /**
     * Action the receiver listens for; a broadcast with this action and an imgUrl extra adds that
     * text to the comment field.
     */
    String ACTION = "DialogLiveComment";

    /**
     * Receives on the main thread, so it can append to comment directly; it only gets broadcasts
     * between onStart and onStop.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                comment.append(intent.getStringExtra("imgUrl"));
            }
        }
    };


    public DialogLiveComment(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Chains to the theme constructor for the discussDialog style, then stores the Activity used
     * for the receiver, the keyboard and the request.
     */
    public DialogLiveComment(int type, Activity context, int liveid, String action) {
        this(context, R.style.discussDialog);
        this.context = context;
        this.liveid = liveid;
        this.action = action;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_discuss);

        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.alpha = 1.0f;// 设置透明度
        wl.gravity = Gravity.BOTTOM;
        wl.width = App.getScreenWidth();   //这里用来控制dialog的宽
        window.setAttributes(wl);

        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);

        comment = (ClearEditText) findViewById(R.id.comment);
        // The picture view shares onClick with the submit button; the switch there tells them
        // apart by view id.
        picture= (TextView) findViewById(R.id.picture);
        picture.setOnClickListener(this);
        comment.setFocusable(true);
        KeyBoardUtils.openKeybord(comment, context);
        findViewById(R.id.submit).setOnClickListener(this);
        // Back or an outside touch cancels, and this listener hides the keyboard.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {
                KeyBoardUtils.closeKeybord(comment, context);
            }
        });
    }

    /**
     * The receiver is registered on every onStart and released in onStop, when the dialog is
     * dismissed or cancelled. On API 33 and above, RECEIVER_NOT_EXPORTED limits it to broadcasts
     * from this app.
     */
    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        context.unregisterReceiver(receiver);
    }

    @Override
    public void onClick(View v) {
        // Ids other than submit and picture match no case and do nothing.
        switch (v.getId()) {
            case R.id.submit:
                if (App.noEmpty(comment)) {
                    BeanSetLiveMasterspeak beanSetLiveMasterspeak = new BeanSetLiveMasterspeak();
                    beanSetLiveMasterspeak.liveid = liveid;
                    // The userid is copied from getUser_2() as is, with no guest branch.
                    beanSetLiveMasterspeak.userid = App.getInstance().getUser_2().userid;
                    beanSetLiveMasterspeak.content = comment.getText().toString();
                    App.getInstance().requestData(this, context, GetData.SetLiveSpeak, beanSetLiveMasterspeak, new discussListener());
                }
                break;
            case R.id.picture:
                // Opens the picture picker on the same Activity; the comment text is left as it
                // is.
                new ChoicePictureDialog(context).show();
                break;

        }
    }

    class discussListener implements Response.Listener<String> {

        @Override
        public void onResponse(String response) {
            // Runs before parsing, so the progress dialog closes even when the reply fails to
            // parse or is unverified.
            PDUtil.dissmissProgressDialog();
            try {
                // Any exception, including an empty data list, is printed and leaves the dialog
                // open.
                BaseBean<SetDiscussListBean> list = JSON.parseObject(response, new TypeReference<BaseBean<SetDiscussListBean>>() {
                });
                if (list.verification) {
                    App.getInstance().showToast(list.data.get(0).msg);
                    KeyBoardUtils.closeKeybord(comment, context);
                    // Example: state 1 with action set sends the broadcast; state 0 still shows
                    // the toast and cancels, but sends nothing.
                    if (list.data.get(0).state == 1 && !TextUtils.isEmpty(action)) {
                        //发送广播，通知有新评论
                        context.sendBroadcast(new Intent(action));
                    }
                    // cancel also fires the OnCancelListener, which closes the keyboard again.
                    DialogLiveComment.this.cancel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
