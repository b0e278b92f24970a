/*
 * The fragment-managed form of the centered confirmation dialog. onCreateDialog builds and sizes
 * the window, and onCreateView builds the message and both buttons. The title, listener and
 * context exist only in fields set by the three-argument constructor. onCreate uses a null
 * listener to spot an instance built without them.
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
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.tools.ScreenUtil;

@SuppressLint("ValidFragment")
public class DialogOrder extends DialogFragment {
    DialogSureOnSuccess mListener;
    String mTitleString;
    Context mContext;

    TextView mTitle;
    TextView mYes;
    TextView mNo;

    /**
     * mContext is used in onCreateDialog to read the screen width.
     */
    public DialogOrder(Context context, String title, DialogSureOnSuccess listener) {
        mContext = context;
        mTitleString = title;
        mListener = listener;
    }

    /**
     * For the fragment manager, which rebuilds a showing dialog after rotation or a restore. The
     * title and listener live only in fields, so the rebuilt dialog closes itself in onCreate.
     */
    public DialogOrder() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null listener means the no-argument constructor ran. Calling setShowsDialog(false)
        // before dismiss() stops a dialog window from being built for this empty instance.
        if (mListener == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // DialogFragment installs the view from onCreateView as this dialog's content, so that
        // view, with its listeners, replaces the layout set here. The transparent background lets
        // that layout's own drawable show through.
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 2.设置对话框的Content view
        dialog.setContentView(R.layout.layout_dialog_order);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // 3.设置对话框的属性
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;     //设置靠中间
        // 80% of the screen width; for example, 1080 px gives 864 px.
        lp.width = (int) (ScreenUtil.getScreenWidth(mContext) * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_dialog_order, container, false);

        mTitle = (TextView) view.findViewById(R.id.message);
        mYes = (TextView) view.findViewById(R.id.sure);
        mNo = (TextView) view.findViewById(R.id.cancel);

        mTitle.setText(mTitleString);

        mYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does not dismiss; closing is left to the listener.
                mListener.onSuccess();
            }
        });

        mNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses through the fragment's dialog, so the fragment is removed along with
                // it.
                getDialog().dismiss();
            }
        });

        return view;
    }

    public interface DialogSureOnSuccess {
        void onSuccess();
    }
}
