/*
 * A bottom sheet of actions for another user's comment. Reply opens DialogShowDiscuss with the
 * same source id, head id and action. Report starts ShowReportActivity, and exit just closes. Each
 * option cancels this sheet first.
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

import com.evvovo.R;
import com.evvovo.square.ShowReportActivity;
import com.evvovo.tools.ScreenUtil;

public class DialogShowDetailDiscusItemChoice extends Dialog implements View.OnClickListener {
    Context context;
    String sourceid;
    int headid;
    String action;

    /**
     * sourceid, headid and action are kept only to pass on, unchanged, to DialogShowDiscuss.
     */
    public DialogShowDetailDiscusItemChoice(Context context, String sourceid, int headid, String action) {
        this(context, R.style.signDialog);
        this.context = context;
        this.sourceid = sourceid;
        this.headid = headid;
        this.action = action;
    }

    public DialogShowDetailDiscusItemChoice(Context context, int theme) {
        super(context, theme);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_showdetail_discus_item_choice);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1.0f;
        lp.gravity = Gravity.BOTTOM;
        lp.width = ScreenUtil.getScreenWidth(context);
        window.setAttributes(lp);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        findViewById(R.id.replay).setOnClickListener(this);
        findViewById(R.id.report).setOnClickListener(this);
        findViewById(R.id.exit).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // This sheet is cancelled before the reply dialog is shown, so only one sheet is on
            // screen at a time.
            case R.id.replay:
                this.cancel();
                DialogShowDiscuss show = new DialogShowDiscuss(context, sourceid, headid, action);
                show.show();
                break;
            case R.id.report:
                this.cancel();
                // Carries no extras, so the report screen receives nothing about the chosen
                // comment.
                Intent intent = new Intent(context, ShowReportActivity.class);
                context.startActivity(intent);
                break;
            case R.id.exit:
                this.cancel();
                break;
        }

    }

}
