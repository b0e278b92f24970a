/*
 * A bottom sheet of actions for the user's own comment. Delete sends a request with the logged-in
 * user id and the comment id. The sheet stays open until the response arrives, then it cancels and
 * shows the server message. A positive state also broadcasts the caller's action.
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
import android.widget.Toast;

import com.android.volley.Response;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.requestbean.SetInteractCommentdeleteReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.StateSuccessRsp;
import com.evvovo.tools.ScreenUtil;

public class DialogShowDetailDiscusItemChoiceSelf extends Dialog implements View.OnClickListener {
    Context context;
    int commentid;
    String action;

    /**
     * action names the broadcast sent after a successful delete.
     */
    public DialogShowDetailDiscusItemChoiceSelf(Context context, int commentid, String action) {
        this(context, R.style.signDialog);
        this.context = context;
        this.commentid = commentid;
        this.action = action;
    }

    public DialogShowDetailDiscusItemChoiceSelf(Context context, int theme) {
        super(context, theme);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_showdetail_discus_item_choiceself);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1.0f;
        lp.gravity = Gravity.BOTTOM;
        lp.width = ScreenUtil.getScreenWidth(context);
        window.setAttributes(lp);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        findViewById(R.id.delet).setOnClickListener(this);
        findViewById(R.id.exit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.delet:
                SetInteractCommentdeleteReq datas = new SetInteractCommentdeleteReq();
                // The userid is read from getLoginUser() with no login check, so this sheet must
                // only be offered to a logged-in user.
                datas.userid = App.getInstance().getLoginUser().userid;
                datas.commentid = commentid;
                // No cancel here; the dialog closes only once the response listener runs.
                App.getInstance().requestJsonData(datas, new commentdeletListener(), null);
                break;
            case R.id.exit:
                this.cancel();
                break;
        }

    }

    private class commentdeletListener implements Response.Listener<BaseBeanRsp<StateSuccessRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<StateSuccessRsp> response) {
            // Any positive state counts as success and broadcasts an intent that holds only the
            // action.
            if (response.state > 0) {
                Intent intent = new Intent(action);
                context.sendBroadcast(intent);
            }
            // Cancels first, then shows the toast. The toast uses context rather than the dialog,
            // so it stays visible after the dialog is gone.
            DialogShowDetailDiscusItemChoiceSelf.this.cancel();
            Toast.makeText(context, response.msg, Toast.LENGTH_SHORT).show();
        }
    }

}
