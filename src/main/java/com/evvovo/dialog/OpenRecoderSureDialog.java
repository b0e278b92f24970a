/*
 * A confirmation dialog that shows fileName as its title and offers cancel and confirm buttons.
 * Each button passes a code to the optional OpenRecoderSuerDialogListener, 0 for cancel and 1 for
 * confirm, and then dismisses the dialog. The constructors chain so that fileName and the listener
 * are set before onCreate reads them.
 */
package com.evvovo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evvovo.R;

public class OpenRecoderSureDialog extends Dialog implements View.OnClickListener{

    public OpenRecoderSureDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
    /**
     * Optional; when it is null the buttons only dismiss the dialog.
     */
    private OpenRecoderSuerDialogListener listener;
    public interface OpenRecoderSuerDialogListener{
        void getType(int type);
    }
    private String fileName;
    public OpenRecoderSureDialog(Context context, int theme,String fileName) {
        this(context,theme);
        this.fileName = fileName;
    }

    public OpenRecoderSureDialog(Context context, int themeResId,String fileName,OpenRecoderSuerDialogListener listener) {
        this(context, themeResId,fileName);
        this.listener = listener;
        this.fileName = fileName;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.open_recoder_finish_layout);
        TextView topTitle = (TextView) findViewById(R.id.top_title);
        // The title comes from the constructor argument and stays empty when the two-argument
        // constructor was used.
        topTitle.setText(fileName);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_sure).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_cancel:
                // The listener is called before dismiss, so it runs while the dialog is still
                // showing.
                if (listener != null) listener.getType(0);
                this.dismiss();
                break;
            case R.id.btn_sure:
                if (listener != null) listener.getType(1);
                this.dismiss();
                break;
        }
    }
}
