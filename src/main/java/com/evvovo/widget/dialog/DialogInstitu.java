/*
 * Bottom-anchored comment dialog for an institution or media item, set up the same way as the
 * other comment dialogs. The submit click fills a BeanSetInstitutionsComment with infoid,
 * infotype, headid, the user and the text. It then picks the endpoint by ismedia and passes an
 * institutionsListener to App.requestData. On a verified reply the listener shows the server
 * message, hides the keyboard, broadcasts the plain action intent when one was given and cancels
 * the dialog.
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
import com.evvovo.requestbean.BeanSetInstitutionsComment;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.SetInstitutionsCommentBean;
import com.evvovo.tools.KeyBoardUtils;
import com.evvovo.tools.ToastUtil;
import com.evvovo.view.ClearEditText;

public class DialogInstitu extends Dialog implements View.OnClickListener {

    ClearEditText comment;
    int infoid;
    int infotype;
    /**
     * Only compared against 8 in onClick to choose the endpoint; any other value uses the
     * institutions endpoint.
     */
    int ismedia;
    String headid;
    String action;
    /**
     * Set directly by the Activity constructor; the Context constructor sets it only when given an
     * Activity, and the keyboard, request and broadcast all use it.
     */
    Activity context;
    Context contexts;

    public DialogInstitu(Activity context, int infoid, int infotype, String headid, String action, int ismedia) {
        this(context, R.style.discussDialog);
        this.context = context;
        this.infoid = infoid;
        this.infotype = infotype;
        this.headid = headid;
        this.action = action;
        this.ismedia = ismedia;
    }

    public DialogInstitu(Context context, int infoid, int infotype, String headid, String action, int ismedia) {
        this(context, R.style.discussDialog);
        this.contexts = context;
        if (context instanceof Activity) {
            this.context = (Activity) context;
        }
        this.infoid = infoid;
        this.infotype = infotype;
        this.headid = headid;
        this.action = action;
        this.ismedia = ismedia;
    }

    /**
     * Both public constructors chain here so the discussDialog style is applied before the fields
     * are stored.
     */
    public DialogInstitu(Context context, int theme) {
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

        // Cancelling by back press or an outside touch runs the listener set below, which hides
        // the keyboard opened in this method.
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
            BeanSetInstitutionsComment beanSetInstitutionsComment = new BeanSetInstitutionsComment();
            beanSetInstitutionsComment.infoid=infoid;
             beanSetInstitutionsComment.infotype=infotype;
            // Guests send null userid and username; logged-in users send the values from
            // getUser_2().
            beanSetInstitutionsComment.userid = App.getInstance().isLogin() ? Integer.valueOf(App.getInstance().getUser_2().userid) : null;
            beanSetInstitutionsComment.headid = headid;
            beanSetInstitutionsComment.username = App.getInstance().isLogin() ? App.getInstance().getUser_2().userName : null;
            beanSetInstitutionsComment.comment = comment.getText().toString();
            // Both branches send the same bean and listener, so only the GetData target differs:
            // ismedia 8 goes to SetMediaComment, while for example 3 goes to
            // SetInstitutionsComment.
            if(ismedia==8){
                System.out.println("自媒体");
                App.getInstance().requestData(this, context, GetData.SetMediaComment, beanSetInstitutionsComment, new institutionsListener());

            }else{
                App.getInstance().requestData(this, context, GetData.SetInstitutionsComment, beanSetInstitutionsComment, new institutionsListener());

            }
        }
    }

    class institutionsListener implements Response.Listener<String> {

        @Override
        public void onResponse(String response) {
            try {
                // A parse failure or an empty data list throws into the catch below and leaves the
                // dialog open.
                BaseBean<SetInstitutionsCommentBean> list = JSON.parseObject(response, new TypeReference<BaseBean<SetInstitutionsCommentBean>>() {
                });
                if (list.verification) {
                    // The toast is shown before the action check, so it appears even when no
                    // broadcast is sent.
                    ToastUtil.showToast(list.data.get(0).msg);
                    KeyBoardUtils.closeKeybord(comment, context);
                    if (!TextUtils.isEmpty(action)) {
                        // The intent carries no extras; receivers only learn that a comment was
                        // accepted.
                        context.sendBroadcast(new Intent(action));
                    }
                    // cancel rather than dismiss, so the OnCancelListener also runs and closes the
                    // keyboard.
                    DialogInstitu.this.cancel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
