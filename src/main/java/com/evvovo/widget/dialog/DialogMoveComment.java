/*
 * Bottom-anchored dialog for commenting on a clue item identified by sourceid. Submit builds a
 * BeanSetSourceComment with that id as clueid, the user and the text, and sends it through
 * App.requestData to GetData.SetSourceComment. The result goes back through the MyCommentAdd
 * callback rather than a broadcast. A verified reply calls setCommentNum(1) and closes the dialog;
 * any other parsed reply calls setCommentNum(0).
 */
package com.evvovo.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.activityMove.ActivityMoveComment;
import com.evvovo.network.GetData;
import com.evvovo.requestbean.BeanSetSourceComment;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.SetSourceCommentBean;
import com.evvovo.tools.KeyBoardUtils;
import com.evvovo.tools.ToastUtil;
import com.evvovo.view.ClearEditText;

public class DialogMoveComment extends Dialog implements View.OnClickListener {

    ClearEditText comment;
    int sourceid;
    String headid;
    /**
     * A callback object, not an intent action string; both verified and unverified replies call
     * setCommentNum on it.
     */
    ActivityMoveComment.MyCommentAdd action;
    /**
     * The Context constructor fills this only when given an Activity; the keyboard calls and the
     * request use it.
     */
    Activity context;
    Context contexts;

    public DialogMoveComment(Activity context, int sourceid, String headid, ActivityMoveComment.MyCommentAdd action) {
        this(context, R.style.discussDialog);
        this.context = context;
        this.sourceid = sourceid;
        this.headid = headid;
        this.action = action;
    }

    public DialogMoveComment(Context context, int sourceid, String headid, ActivityMoveComment.MyCommentAdd action) {
        this(context, R.style.discussDialog);
        this.contexts = context;
        if (context instanceof Activity) {
            this.context = (Activity) context;
        }
        this.sourceid = sourceid;
        this.headid = headid;
        this.action = action;
    }

    /**
     * Both public constructors chain here to apply the discussDialog style.
     */
    public DialogMoveComment(Context context, int theme) {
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

        // Back or an outside touch cancels, and the listener set below hides the keyboard.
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
            BeanSetSourceComment beanSetSourceComment = new BeanSetSourceComment();
            // The request names the field clueid while this dialog calls it sourceid; the value
            // passes through unchanged.
            beanSetSourceComment.clueid = sourceid;
            // Guests send null userid and username; logged-in users send the values from
            // getUser_2().
            beanSetSourceComment.userid = App.getInstance().isLogin() ? Integer.valueOf(App.getInstance().getUser_2().userid) : null;
            beanSetSourceComment.username = App.getInstance().isLogin() ? App.getInstance().getUser_2().userName : null;
            beanSetSourceComment.comment = comment.getText().toString();
            App.getInstance().requestData(this, context, GetData.SetSourceComment, beanSetSourceComment, new sourceCommentListener());
        }
    }

    class sourceCommentListener implements Response.Listener<String> {

        @Override
        public void onResponse(String response) {
            try {
                // A parse error skips the callback entirely; an empty data list on a verified
                // reply throws only after setCommentNum(1) has run, leaving the dialog open.
                BaseBean<SetSourceCommentBean> list = JSON.parseObject(response, new TypeReference<BaseBean<SetSourceCommentBean>>() {
                });
                if (list.verification) {
                    // Reports success before the toast, so the caller is told even if the message
                    // cannot be read.
                    action.setCommentNum(1);
                    ToastUtil.showToast(list.data.get(0).msg);
                    KeyBoardUtils.closeKeybord(comment, context);
                    DialogMoveComment.this.cancel();
                } else {
                    // An unverified reply reports 0 and leaves the dialog open, so the same text
                    // can be sent again.
                    action.setCommentNum(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
