/*
 * A DialogFragment confirm box that shows a title with yes and no buttons, and calls
 * DialogSureOnSuccess.onSuccess only on yes. onCreateDialog builds a Dialog with no title and a
 * transparent background, sized to 80% of the screen width. onCreateView inflates the layout and
 * wires the buttons. Both methods read fields set by the three-argument constructor.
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

/**
 * 自定义样式的提示框
 */
@SuppressLint("ValidFragment")
public class DialogSureDynamic extends DialogFragment {

	DialogSureOnSuccess mListener;

	String mTitleString;

	/**
	 * 确定对话框监听器
	 */
	public interface DialogSureOnSuccess {
		void onSuccess();
	}

	Context mContext;
	TextView mTitle, mYes, mNo;

	public DialogSureDynamic(Context context, final String title,
			final DialogSureOnSuccess listener) {
		this.mContext = context;
		this.mTitleString = title;
		this.mListener = listener;
	}

	/**
	 * For the fragment manager, which rebuilds a showing dialog after rotation or a restore. The
	 * title and listener live only in fields, so the rebuilt dialog closes itself in onCreate.
	 */
	public DialogSureDynamic() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setShowsDialog(false) comes before dismiss so that the fragment manager builds no Dialog
		// for an instance that has no listener.
		if (mListener == null) {
			setShowsDialog(false);
			dismiss();
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity());
		// no title bar
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// dialog's layout
		dialog.setContentView(R.layout.dialog_sure_dinamic);
		dialog.setCanceledOnTouchOutside(true); // cancel when touching outside
		// transparent background
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		// get window
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.gravity = Gravity.CENTER;
		// Example: a screen 1080 px wide gives a dialog 864 px wide; the int cast drops any
		// fraction.
		lp.width = (int) (ScreenUtil.getScreenWidth(mContext) * 0.8);
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);

		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.dialog_sure_dinamic, container,
				false);
		mTitle = (TextView) view.findViewById(R.id.title);
		mYes = (TextView) view.findViewById(R.id.yes);
		mNo = (TextView) view.findViewById(R.id.no);
		mTitle.setText(mTitleString);
		mYes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// onSuccess runs before dismiss, so the callback still sees the dialog showing.
				mListener.onSuccess();
				getDialog().dismiss();
			}
		});

		mNo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getDialog().dismiss();
			}
		});

		return view;
	}
}
