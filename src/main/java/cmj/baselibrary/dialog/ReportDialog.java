/*
 * Builds its list from the base_report_reasons array each time the dialog is created, and passes
 * the tapped index and its text to the listener.
 */
package cmj.baselibrary.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import cmj.baselibrary.R;

/**
 * Asks why an item is reported: a list of reasons; the one picked goes to the listener.
 */
public class ReportDialog extends DialogFragment {

    public interface OnReportListener {
        void onReport(int position, String reason);
    }

    private OnReportListener onReportListener;

    public void setOnReportListener(OnReportListener listener) {
        onReportListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String[] reasons = getResources().getStringArray(R.array.base_report_reasons);
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.base_report_title)
                .setItems(reasons, (dialog, which) -> {
                    if (onReportListener != null) {
                        // which is the tapped row, so reasons[which] is its text. The list dialog
                        // closes itself after a tap, even when no listener is set.
                        onReportListener.onReport(which, reasons[which]);
                    }
                })
                .setNegativeButton(R.string.base_cancel, null)
                .create();
    }
}
