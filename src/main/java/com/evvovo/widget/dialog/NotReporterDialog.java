/*
 * Shows the tip handed to the constructor as the message of a plain alert dialog. Its single
 * positive button has no listener, so tapping it only closes the dialog and nothing goes back to
 * the caller.
 */
package com.evvovo.widget.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Tells a user why this column does not take a post from them (the column's tip); "知道了" closes.
 */
@SuppressLint("ValidFragment")
public class NotReporterDialog extends DialogFragment {

    String tip;

    public NotReporterDialog(String tip) {
        this.tip = tip;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity()).setMessage(tip).setPositiveButton("知道了", null).create();
    }
}
