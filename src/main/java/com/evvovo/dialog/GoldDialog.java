/*
 * Shows a centered, screen-wide dialog whose gift text view displays the gold string passed to the
 * Activity constructor; the back key or a touch outside closes it.
 */
package com.evvovo.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.tools.ScreenUtil;

public class GoldDialog extends Dialog {

    Activity context;
    String gold;

    /**
     * Uses the signDialog theme and keeps the activity, which onCreate needs for the screen width,
     * and the text to show.
     */
    public GoldDialog(Activity context, String gold) {
        this(context, R.style.signDialog);
        this.context = context;
        this.gold = gold;
    }

    public GoldDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_gold_dialog);
        Window mWindow = getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.alpha = 1f;
        lp.gravity = Gravity.CENTER;
        lp.width = ScreenUtil.getScreenWidth(context);
        mWindow.setAttributes(lp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        TextView gift = (TextView) findViewById(R.id.gift);
        // The string is shown as given, with no formatting.
        gift.setText(gold);
    }
}
