/*
 * Builds a menu whose options the caller sets before it is shown. The visibility flags are read
 * once in onCreateView, so changing them later does not change the view already shown; listeners
 * are looked up at click time. Cancel dismisses the dialog, while report and delete only call
 * their listeners and do not close it.
 */
package cmj.baselibrary.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cmj.baselibrary.R;

/**
 * The menu of an item: report and delete, each shown only when asked for, and cancel.
 */
public class MoreDialog extends DialogFragment {

    private View.OnClickListener onReportClickListener;
    private View.OnClickListener onDeleteClickListener;
    /**
     * Both options show unless turned off.
     */
    private boolean showReport = true;
    private boolean showDelete = true;

    public void setOnReportClickListener(View.OnClickListener listener) {
        onReportClickListener = listener;
    }

    public void setOnDeleteClickListener(View.OnClickListener listener) {
        onDeleteClickListener = listener;
    }

    public void setShowReport(boolean show) {
        showReport = show;
    }

    public void setShowDelete(boolean show) {
        showDelete = show;
    }

    /** This menu has no item beyond report and delete, so there is nothing more to show. */
    public void setShowExtraItem(boolean show) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_dialog_more, container, false);
        View report = view.findViewById(R.id.mReport);
        View delete = view.findViewById(R.id.mDelete);
        report.setVisibility(showReport ? View.VISIBLE : View.GONE);
        delete.setVisibility(showDelete ? View.VISIBLE : View.GONE);
        // The listener field is read on each tap, so one set after the view exists still works;
        // with none set, the tap does nothing.
        report.setOnClickListener(v -> {
            if (onReportClickListener != null) {
                onReportClickListener.onClick(v);
            }
        });
        delete.setOnClickListener(v -> {
            if (onDeleteClickListener != null) {
                onDeleteClickListener.onClick(v);
            }
        });
        view.findViewById(R.id.mCancel).setOnClickListener(v -> dismiss());
        return view;
    }
}
