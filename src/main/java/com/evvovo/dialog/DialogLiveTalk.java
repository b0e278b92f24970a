/*
 * A comment box anchored to the bottom of the screen for a live session. It opens the soft
 * keyboard over one input field. On submit it posts the text either as a host message or as an
 * ordinary comment, chosen by the flag given at construction. Each kind of request has its own
 * response listener, and on state 1 both broadcast the caller's action so other screens can react.
 * Only the ordinary-comment listener can also pop a short reward dialog, which goes through
 * goldHandler. Every cancel() passes through the cancel listener, so the keyboard is hidden
 * however the dialog closes.
 */
package com.evvovo.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Response;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.requestbean.SetLiveMasterspeakReq;
import com.evvovo.requestbean.SetLiveSpeakReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.StateSuccessRsp;
import com.evvovo.tools.KeyBoardUtils;
import com.evvovo.tools.ScreenUtil;

public class DialogLiveTalk extends Dialog implements View.OnClickListener {
    /**
     * Must be an Activity. It is used for the screen width, the keyboard, toasts and broadcasts,
     * and for the isFinishing() checks in goldHandler.
     */
    Activity context;
    Context contexts;
    String LiveID;
    String headid;
    /**
     * Broadcast action sent after a successful post; when it is null or empty, nothing is
     * broadcast.
     */
    String action;
    EditText comment;
    /**
     * When non-empty, the hint becomes a reply prompt that addresses this name.
     */
    String name;
    /**
     * True sends a SetLiveMasterspeakReq handled by liveListener; false sends a SetLiveSpeakReq
     * handled by institutionsListener.
     */
    boolean isMasterSpeak;

    /**
     * Bound to the thread that builds the dialog, so the response listener can post to it. It
     * shows a reward dialog built from msg.obj and cancels that dialog 1500 ms later.
     */
    @SuppressLint("HandlerLeak")
    private Handler goldHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String gift = msg.obj.toString();
            final GoldDialog dialog = new GoldDialog(context, gift);
            // Both the show and the delayed cancel check isFinishing(), so neither touches a
            // window of an activity that is closing.
            if (!context.isFinishing()) {
                dialog.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!context.isFinishing())
                            dialog.cancel();
                    }
                }, 1500);
            }
        }
    };

    /**
     * Chains to the themed constructor with the signDialog style, then stores the request fields.
     */
    public DialogLiveTalk(Activity context, String lid, String hid, String action, String name, boolean isMaster) {
        this(context, R.style.signDialog);
        this.context = context;
        this.LiveID = lid;
        this.headid = hid;
        this.action = action;
        this.name = name;
        this.isMasterSpeak = isMaster;

    }

    public DialogLiveTalk(Context context, int theme) {
        super(context, theme);
    }

    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_dialog_discuss);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1.0f;
        // Bottom gravity plus full screen width makes the box sit flush along the bottom edge
        // above the keyboard.
        lp.gravity = Gravity.BOTTOM;
        lp.width = ScreenUtil.getScreenWidth(context);
        window.setAttributes(lp);
        this.setCancelable(true);
        // Touching outside does not close the dialog. The back key still does, and that goes
        // through the cancel listener below.
        this.setCanceledOnTouchOutside(false);
        comment = (EditText) findViewById(R.id.comment);
        comment.setFocusable(true);
        KeyBoardUtils.openKeybord(comment, context);
        findViewById(R.id.submit).setOnClickListener(this);
        findViewById(R.id.cancer).setOnClickListener(this);
        // Runs for the back key and for each cancel() in this class, so the keyboard is always
        // closed first.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                KeyBoardUtils.closeKeybord(comment, context);
                DialogLiveTalk.this.cancel();
            }
        });

        if (TextUtils.isEmpty(name)) {
            comment.setHint("我来说两句...");
        } else {
            comment.setHint("回复" + name + ":");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancer:
                KeyBoardUtils.closeKeybord(comment, context);
                DialogLiveTalk.this.cancel();
                break;
            case R.id.submit:
                // Text that is empty or only whitespace sends nothing and leaves the dialog open.
                // Otherwise the untrimmed text is what gets sent.
                if (!TextUtils.isEmpty(comment.getText().toString().trim())) {
                    if (isMasterSpeak) {
                        SetLiveMasterspeakReq datas = new SetLiveMasterspeakReq();
                        datas.liveid = LiveID;
                        // A logged-out user sends a null userid for a host message, while an
                        // ordinary comment uses "0" instead.
                        datas.userid = App.getInstance().isLogin() ? App.getInstance().getLoginUser().userid : null;
                        datas.content = comment.getText().toString();
                        datas.headid = headid;
                        App.getInstance().requestPostJsonData(datas, new liveListener(), null);
                    } else {
                        SetLiveSpeakReq datas = new SetLiveSpeakReq();
                        datas.liveid = LiveID;
                        datas.userid = App.getInstance().isLogin() ? App.getInstance().getLoginUser().userid : "0";
                        datas.headid = headid;
                        datas.content = comment.getText().toString();
                        App.getInstance().requestPostJsonData(datas, new institutionsListener(), null);
                    }
                }
                break;
        }
    }

    /**
     * Always shows the server message and always cancels the dialog. Only state 1 broadcasts and
     * checks for a gift.
     */
    private class institutionsListener implements Response.Listener<BaseBeanRsp<StateSuccessRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<StateSuccessRsp> response) {
            Toast.makeText(context, response.msg, Toast.LENGTH_SHORT).show();
            KeyBoardUtils.closeKeybord(comment, context);
            if (response.state == 1) {
                if (!TextUtils.isEmpty(action)) {
                    Intent intent = new Intent();
                    // The action string is used both as the intent action and as an extra keyed
                    // and valued by itself.
                    intent.putExtra(action, action);
                    intent.setAction(action);
                    context.sendBroadcast(intent);
                }
                String gift = "";
                if (response.gift != null)
                    gift = response.gift;

                // A gift that is null or empty posts no message, so no reward dialog appears.
                if (gift != null && !gift.equals("")) {
                    Message msg = new Message();
                    msg.obj = gift;
                    goldHandler.sendMessage(msg);
                }

            }
            DialogLiveTalk.this.cancel();
        }
    }

    /**
     * Acts only when state is 1. On any other state there is no toast and the dialog stays open
     * with the text still in it.
     */
    class liveListener implements Response.Listener<BaseBeanRsp<StateSuccessRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<StateSuccessRsp> response) {
            if (response.state == 1) {
                Toast.makeText(context, response.msg, Toast.LENGTH_SHORT).show();
                KeyBoardUtils.closeKeybord(comment, context);
                if (response.state == 1) {
                    if (!TextUtils.isEmpty(action)) {
                        Intent intent = new Intent();
                        intent.putExtra(action, action);
                        intent.setAction(action);
                        context.sendBroadcast(intent);
                    }
                }
                DialogLiveTalk.this.cancel();
            }
        }
    }

}
