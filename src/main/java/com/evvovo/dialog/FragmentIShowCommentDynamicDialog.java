/*
 * Bottom sheet dialog fragment for posting a comment on a clue through the BeanSetInteractComment
 * request, reading its reply in two levels. The comment text goes out with the clue id, optional
 * head id and the logged-in user's id and name. Only when the outer state and the first data
 * entry's state are both 1 does it call MyIshowCommentCommitListener.commit and close. The
 * fragment must be made through the five-argument constructor, because everything it sends lives
 * in fields.
 */
package com.evvovo.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.requestbean.BeanSetInteractComment;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SetInteractCommentBean;

@SuppressLint("ValidFragment")
public class FragmentIShowCommentDynamicDialog extends DialogFragment {

    private TextView mCommit,mBack;
    private EditText mEditText;

    /**
     * Receives commit after an accepted post; null marks an instance built through the no-argument
     * constructor.
     */
    MyIshowCommentCommitListener myListener;


    private String clueid;
    Context context;
    String headid;
    String editHint;
    public FragmentIShowCommentDynamicDialog(Context context,String clueid,MyIshowCommentCommitListener myListener,String headid,String editHint) {
        this.clueid = clueid;
        this.myListener = myListener;
        this.context = context;
        this.headid = headid;
        this.editHint = editHint;
    }

    /**
     * For the fragment manager, which rebuilds a showing dialog after rotation or a restore. The
     * clue and listener live only in fields, so the rebuilt dialog closes itself in onCreate.
     */
    public FragmentIShowCommentDynamicDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (myListener == null) {
            // Turning off dialog mode first stops the restored instance from building a dialog
            // window that has no clue or listener behind it.
            setShowsDialog(false);
            dismiss();
        }
    }



    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds a borderless bottom dialog; DialogFragment then puts the view returned by
        // onCreateView into it as its content.
        Dialog dialog = new Dialog(getActivity(), R.style.HalfScreenDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_dialog_ishow_comment);
        dialog.setCanceledOnTouchOutside(true);  // Dialog 以外的区域可否点击



        Window win = dialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();


        lp.gravity= Gravity.BOTTOM; // 显示在屏幕底部
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_ishow_comment, container, false);
        mBack = (TextView) view.findViewById(R.id.mBack);
        mCommit = (TextView) view.findViewById(R.id.mCommit);
        mEditText = (EditText) view.findViewById(R.id.mEditText);
        if (editHint!=null)
        mEditText.setHint(editHint);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });
        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any text of one character or more is sent, spaces included; empty text shows a
                // toast and sends nothing.
                if (mEditText.getText()!=null&&mEditText.getText().length()>=1) {
                    BeanSetInteractComment setInteractComment = new BeanSetInteractComment();
                    setInteractComment.clueid = clueid;
                    // When logged out both user fields stay null and the request is still sent.
                    setInteractComment.userid = App.getInstance().isLogin() ? App.getInstance().getUser_2().userid : null;
                    setInteractComment.username = App.getInstance().isLogin() ? App.getInstance().getUser_2().locke : null;
                    setInteractComment.comment = mEditText.getText().toString();
                    setInteractComment.headid = headid;
                    App.getInstance().requestJsonData(setInteractComment, new sourceCommentListener(), null);
                }else{
                    Toast.makeText(getActivity(),"评论不能为空",Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }
    class sourceCommentListener implements Response.Listener<BaseBeanRsp<SetInteractCommentBean>> {
        @Override
        public void onResponse(BaseBeanRsp<SetInteractCommentBean> rsp) {
            // The outer state says the call went through and the first entry of data carries the
            // result: outer 1 shows that entry's message, and its own state 1 marks the comment as
            // accepted. An outer state other than 1 shows nothing and keeps the dialog open.
            if (rsp.state == 1){
                Toast.makeText(context,rsp.data.get(0).msg, Toast.LENGTH_SHORT).show();
                if (rsp.data.get(0).state == 1){
                    myListener.commit();
                    // Null once the user has closed the dialog or left the screen before the reply.
                    if (getDialog() != null) getDialog().dismiss();
                }
            }
        }
    }

    public interface MyIshowCommentCommitListener{
        void commit();
    }
}
