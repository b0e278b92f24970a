/*
 * Bottom-anchored input dialog that posts a comment on a news item. onCreate sets up the window
 * and opens the keyboard. The submit button's onClick packs newsid, headid, the user and the typed
 * text into a BeanSetDiscussList and hands it to App.requestData with a discussListener. On a
 * verified reply the listener closes the keyboard, may broadcast the action string with an
 * optional gift extra, and cancels the dialog, which fires the cancel listener set in onCreate.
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
import com.evvovo.requestbean.BeanSetDiscussList;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.SetDiscussListBean;
import com.evvovo.tools.KeyBoardUtils;
import com.evvovo.tools.ToastUtil;
import com.evvovo.view.ClearEditText;

public class DialogDiscuss extends Dialog implements View.OnClickListener {

    ClearEditText comment;
    int newsid;
    String headid;
    String action;
    /**
     * Used for the keyboard calls, the request and sendBroadcast; the Context constructor fills it
     * only when the given Context is an Activity.
     */
    Activity context;
    Context contexts;
    /**
     * Only the five-argument constructor sets this; the others leave it false, so a successful
     * reply shows the server msg as a toast instead of passing a gift URL.
     */
    boolean isnewsDetail;

    public DialogDiscuss(Activity context, int newsid, String headid, String action) {
        this(context, R.style.discussDialog);
        this.context = context;
        this.newsid = newsid;
        this.headid = headid;
        this.action = action;
    }

    public DialogDiscuss(Context context, int newsid, String headid, String action) {
        this(context, R.style.discussDialog);
        this.contexts = context;
        if (context instanceof Activity) {
            this.context = (Activity) context;
        }
        this.newsid = newsid;
        this.headid = headid;
        this.action = action;
    }

    public DialogDiscuss(Activity context, int newsid, String headid, String action, boolean isnewsDetail) {
        this(context, R.style.discussDialog);
        this.context = context;
        this.newsid = newsid;
        this.headid = headid;
        this.action = action;
        this.isnewsDetail = isnewsDetail;
    }

    /**
     * Every other constructor chains here so the discussDialog style is applied before it stores
     * its own fields.
     */
    public DialogDiscuss(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_discuss);

        // Pins the dialog to the bottom edge at full screen width and fully opaque, so it sits
        // above the keyboard like an input bar.
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.alpha = 1.0f;// 设置透明度
        wl.gravity = Gravity.BOTTOM;
        wl.width = App.getScreenWidth();   //这里用来控制dialog的宽
        window.setAttributes(wl);

        // Back press and a touch outside both cancel, which runs the OnCancelListener below and
        // hides the keyboard opened in this method.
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
            BeanSetDiscussList beanSetDiscussList = new BeanSetDiscussList();
            beanSetDiscussList.newsid = newsid;
            // Guests send null userid and username; logged-in users send the values from
            // getUser_2().
            beanSetDiscussList.userid = App.getInstance().isLogin() ? Integer.valueOf(App.getInstance().getUser_2().userid) : null;
            beanSetDiscussList.headid = headid;
            beanSetDiscussList.username = App.getInstance().isLogin() ? App.getInstance().getUser_2().userName : null;
            beanSetDiscussList.comment = comment.getText().toString();
            // The listener receives the raw response string, and the dialog stays open until that
            // reply reports success.
            App.getInstance().requestData(this, context, GetData.SetDiscussList, beanSetDiscussList, new discussListener());
        }
    }

    class discussListener implements Response.Listener<String> {

        @Override
        public void onResponse(String response) {
            try {
                // Any failure here or when reading data.get(0), such as an empty data list, lands
                // in the catch, so the dialog stays open with the text intact.
                BaseBean<SetDiscussListBean> list = JSON.parseObject(response, new TypeReference<BaseBean<SetDiscussListBean>>() {
                });
                if (list.verification) {
                    String giftUrl = "";
                    // Only the first data entry is read, both for the gift URL and for the
                    // message.
                    giftUrl = list.data.get(0).gift;
                    KeyBoardUtils.closeKeybord(comment, context);
                    if (!TextUtils.isEmpty(action)) {
                        Intent intent = new Intent(action);
                        // Example: with isnewsDetail true and gift "abc", the intent carries the
                        // extra keyed by action with value "abc" and no toast shows; with a null
                        // or empty gift, the msg toast shows and the intent goes out without
                        // extras.
                        if (!isnewsDetail) {
                            ToastUtil.showToast(list.data.get(0).msg);
                        } else {
                            if (giftUrl != null && !giftUrl.equals("")) {
                                intent.putExtra(action, giftUrl);
                            } else {
                                ToastUtil.showToast(list.data.get(0).msg);
                            }
                        }
                        // Sent on every verified reply that has a non-empty action, with or
                        // without the gift extra; with an empty action neither the toast nor the
                        // broadcast happens.
                        context.sendBroadcast(intent);
                    }
                    // cancel, unlike dismiss, also triggers the OnCancelListener, which closes the
                    // keyboard a second time.
                    DialogDiscuss.this.cancel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
