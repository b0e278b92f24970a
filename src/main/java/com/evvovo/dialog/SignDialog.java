/*
 * A centered sign-in dialog at 80% of screen width and 0.8 window alpha that shows the number of
 * gold coins earned. onCreate inserts num into an HTML string that highlights it with a font color
 * and adds a smaller bonus line, then renders the markup through Html.fromHtml. The dialog closes
 * on back presses or outside touches.
 */
package com.evvovo.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.tools.ScreenUtil;

/**
 * 签到
 */
public class SignDialog extends Dialog {

    /**
     * Both the screen width and the theme constructor take it from the second constructor.
     */
    Activity context;
    String num;

    public SignDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public SignDialog(Activity context, String num) {
        this(context, R.style.signDialog);
        this.context = context;
        this.num = num;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_sign);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.alpha = 0.8f;
        lp.gravity = Gravity.CENTER;
        // The width is truncated to int: a 1080 px screen gives 864 px.
        lp.width = (int) (ScreenUtil.getScreenWidth(context) * 0.8);
        dialogWindow.setAttributes(lp);


        setCancelable(true);
        setCanceledOnTouchOutside(true);

        TextView num_tv = (TextView) findViewById(R.id.num);

        // num is inserted into the markup as-is, so any HTML it contains is rendered too.
        num_tv.setText(Html.fromHtml("获得<font color=\"#ee0c00\">"+num+"</font>金币<br><small><small><font color=\"#ee0c00\">连续签到7天额外奖励10金币</small></small>"));
    }


}
