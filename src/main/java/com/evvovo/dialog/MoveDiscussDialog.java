/*
 * A bottom dialog for writing a reply to a clue, posting it as a SetsSourceReplyRep. onCreate
 * stretches the window to screen width and opens the soft keyboard on the comment field. Submit
 * sends the request only when the trimmed text is non-blank, and sourceDiscloseListener shows the
 * server message. On state 1 it passes 1 to the MyCommentAdd action and closes the dialog. The
 * keyboard is closed on every exit path: the cancel button, the cancel listener for back or
 * outside touches, and a successful post.
 */
package com.evvovo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.requestbean.SetsSourceReplyRep;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SetsSourceReplyRsp;
import com.evvovo.square.DiscloseCommentsActivity;
import com.evvovo.tools.KeyBoardUtils;
import com.evvovo.tools.ScreenUtil;

public class MoveDiscussDialog extends Dialog implements View.OnClickListener{

    /**
     * Copied into the request unchanged, together with headid.
     */
    String clueid;
    String headid;
    Context context;
    private EditText comment;
    private TextView cancer,submit;
    /**
     * Told about a successful post; it must be non-null, because the response handler calls it
     * without a check.
     */
    DiscloseCommentsActivity.MyCommentAdd action;

    public MoveDiscussDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    public MoveDiscussDialog(Context context,String clueid,String headid,DiscloseCommentsActivity.MyCommentAdd action) {
        this(context, R.style.signDialog);
        this.context = context;
        this.clueid = clueid;
        this.headid = headid;
        this.action = action;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_discuss);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.alpha = 1.0f;
        lp.gravity = Gravity.BOTTOM;
        lp.width = ScreenUtil.getScreenWidth(context);
        dialogWindow.setAttributes(lp);


        setCancelable(true);
        setCanceledOnTouchOutside(true);
        comment = (EditText) findViewById(R.id.comment);
        cancer = (TextView) findViewById(R.id.cancer);
        submit = (TextView) findViewById(R.id.submit);

        cancer.setOnClickListener(this);
        submit.setOnClickListener(this);

        comment.setFocusable(true);
        // The keyboard opens as soon as the dialog is created, so the user can type immediately.
        KeyBoardUtils.openKeybord(comment,context);


        findViewById(R.id.submit).setOnClickListener(this);


        // Covers back presses and outside touches, which bypass onClick, so the keyboard does not
        // stay open after the dialog is gone.
        this.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                KeyBoardUtils.closeKeybord(comment,context);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancer:
                KeyBoardUtils.closeKeybord(comment,context);
                cancel();
                break;
            case R.id.submit:
                // Text such as "   " trims to empty and sends nothing; text that is not blank is
                // sent untrimmed, surrounding spaces included.
                if (!TextUtils.isEmpty(comment.getText().toString().trim())){
                    SetsSourceReplyRep req = new SetsSourceReplyRep();
                    req.clueid = clueid;
                    // Guests are sent as user "0".
                    req.userid = App.getInstance().isLogin()? App.getInstance().getLoginUser().userid:"0";
                    req.comment = comment.getText().toString();
                    req.headid = headid;
                    // No error listener is given, so a failed request shows nothing and the dialog
                    // stays open.
                    App.getInstance().requestJsonData(req,new sourceDiscloseListener(),null);
                }

                break;
        }
    }
    class sourceDiscloseListener implements Response.Listener<BaseBeanRsp<SetsSourceReplyRsp>>{

        @Override
        public void onResponse(BaseBeanRsp<SetsSourceReplyRsp> response) {
            try{
                // The server message is shown for every state, failures included.
                Toast.makeText(context,response.msg,Toast.LENGTH_SHORT).show();
                if (response.state == 1){
                    action.setCommentNum(1);
                    KeyBoardUtils.closeKeybord(comment,context);
                    cancel();
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

}
