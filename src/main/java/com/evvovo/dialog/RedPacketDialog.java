/*
 * A centered, full-width dialog that shows a red packet amount and a validity text. onCreate
 * formats recode to two decimals and prefixes message with a label. Tapping textView4 starts
 * RedPacketActivity from the stored context and closes the dialog. Back presses and outside
 * touches close the dialog without opening anything.
 */
package com.evvovo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.mine.RedPacketActivity;
import com.evvovo.tools.ScreenUtil;

import java.text.DecimalFormat;

public class RedPacketDialog extends Dialog implements View.OnClickListener {

    Context context;
    String message;
    /**
     * The amount shown; it is formatted by decimalFormat.
     */
    float recode;
    /**
     * Always shows two decimals: 3.5 becomes "3.50" and 10 becomes "10.00".
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00");


    public RedPacketDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public RedPacketDialog(Context context, String message, float recode) {
        // Sets the theme, then the three-argument constructor stores what onCreate and onClick
        // read.
        this(context, R.style.shareDialog);
        this.context = context;
        this.message = message;
        this.recode = recode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_redpacket_dialog);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.alpha = 1.0f;
        lp.gravity = Gravity.CENTER;
        lp.width = ScreenUtil.getScreenWidth(context);
        dialogWindow.setAttributes(lp);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        ((TextView) findViewById(R.id.textView1)).setText("\uffe5" + decimalFormat.format(recode));
        ((TextView) findViewById(R.id.stopTime)).setText("有效期:" + message);
        findViewById(R.id.textView4).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textView4:
                // Uses the context given to the three-argument constructor, which must be
                // non-null.
                context.startActivity(new Intent(context, RedPacketActivity.class));
                cancel();
                break;
        }
    }
}
