/*
 * A centered confirmation dialog, 80% of the screen wide, that shows a caller-given message. It
 * passes a tap on the confirm button to a caller-supplied callback, and the cancel button simply
 * dismisses it.
 */
package com.evvovo.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.tools.ScreenUtil;

@SuppressLint("ValidFragment")
public class DialogLoginOut extends Dialog {
    DialogSureOnSuccess mListener;
    String mTitleString;
    Context mContext;

    TextView mTitle;
    TextView mYes;
    TextView mNo;

    /**
     * The listener must not be null, because the confirm tap calls it with no check. That tap does
     * not dismiss the dialog, so the listener must close it if that is wanted.
     */
    public DialogLoginOut(Context context, String title, DialogSureOnSuccess listener) {
        this(context, R.style.shareDialog);
        mContext = context;
        mTitleString = title;
        mListener = listener;
    }

    public DialogLoginOut(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        setContentView(R.layout.layout_dialog_order);

        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;     //设置靠中间
        // On a screen 1080 px wide: 1080 × 0.8 = 864.0, cast to 864 px.
        lp.width = (int) (ScreenUtil.getScreenWidth(mContext) * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        mTitle = (TextView) findViewById(R.id.message);
        mYes = (TextView) findViewById(R.id.sure);
        mNo = (TextView) findViewById(R.id.cancel);

        mTitle.setText(mTitleString);

        mYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onSuccess();
            }
        });

        mNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Called on the confirm tap; the dialog is still showing when it runs.
     */
    public interface DialogSureOnSuccess {
        void onSuccess();
    }
}
