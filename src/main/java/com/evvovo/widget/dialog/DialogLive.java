/*
 * Bottom-anchored dialog for sending a message to a live session. onClick packs LiveID, headid,
 * the user id and the text into a BeanSetLiveSpeak and posts it to GetData.SetLiveSpeak through
 * App.requestData. The inner listener decodes the reply as a SetInstitutionsCommentBean. On
 * success it shows the server message, closes the keyboard, broadcasts the action intent if one
 * was set and cancels the dialog.
 */
package com.evvovo.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.network.GetData;
import com.evvovo.requestbean.BeanSetLiveSpeak;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.SetInstitutionsCommentBean;
import com.evvovo.tools.KeyBoardUtils;
import com.evvovo.tools.ToastUtil;
import com.evvovo.view.ClearEditText;

public class DialogLive extends Dialog implements View.OnClickListener {

    ClearEditText comment;
    int LiveID;
    String headid;
    String action;
    /**
     * Only the Activity constructor sets it, so the keyboard calls, the request and the broadcast
     * all target that Activity.
     */
    Activity context;
    Context contexts;

    public DialogLive(Activity context, int LiveID, String headid, String action) {
        this(context, R.style.discussDialog);
        this.context = context;
        this.LiveID = LiveID;
        this.headid = headid;
        this.action = action;
    }

    /**
     * The Activity constructor chains here to apply the discussDialog style first.
     */
    public DialogLive(Context context, int theme) {
        super(context, theme);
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

        // Back or an outside touch cancels, which hides the keyboard through the listener set
        // below.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);

        comment = (ClearEditText) findViewById(R.id.comment);
        comment.setFocusable(true);
        KeyBoardUtils.openKeybord(comment, context);
        findViewById(R.id.submit).setOnClickListener(this);
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {
                KeyBoardUtils.closeKeybord(comment, context);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (App.noEmpty(comment)) {
            BeanSetLiveSpeak beanSetLiveSpeak = new BeanSetLiveSpeak();
            beanSetLiveSpeak.liveid = LiveID;
            // Guests send a null userid; unlike the other comment dialogs, no username is sent.
            beanSetLiveSpeak.userid = App.getInstance().isLogin() ? Integer.valueOf(App.getInstance().getUser_2().userid) : null;
            beanSetLiveSpeak.headid = headid;
            beanSetLiveSpeak.content = comment.getText().toString();
            // The reply reaches institutionsListener as a raw string.
            App.getInstance().requestData(this, context, GetData.SetLiveSpeak, beanSetLiveSpeak, new institutionsListener());
        }
    }

    class institutionsListener implements Response.Listener<String> {

        @Override
        public void onResponse(String response) {
            try {
                // Malformed JSON or an empty data list ends in the catch, so the dialog stays open
                // with the text.
                BaseBean<SetInstitutionsCommentBean> list = JSON.parseObject(response, new TypeReference<BaseBean<SetInstitutionsCommentBean>>() {
                });
                if (list.verification) {
                    // Only the first entry's msg is shown, and it is shown whether or not an
                    // action is broadcast.
                    ToastUtil.showToast(list.data.get(0).msg);
                    KeyBoardUtils.closeKeybord(comment, context);
                    if (!TextUtils.isEmpty(action)) {
                        context.sendBroadcast(new Intent(action));
                    }
                    // cancel also runs the OnCancelListener, which closes the keyboard again.
                    DialogLive.this.cancel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
