/*
 * A bottom-anchored, full-width comment box that posts the typed text for one clue and tells its
 * caller when the post succeeds. The caller passes the clue id, a head id, an optional hint and a
 * listener through the constructor. onCreate closes any instance built without a listener,
 * onCreateDialog shapes the window, and onCreateView wires the back and commit buttons. Commit
 * sends a SetInteractComment request whose reply reaches sourceCommentListener, which shows the
 * server's message and, only when the first result's state is 1, calls the listener and closes the
 * box.
 */
package com.evvovo.fragmentMove;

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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.network.GetData;
import com.evvovo.requestbean.BeanSetSourceComment;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.SetSourceCommentBean;
import com.evvovo.tools.ToastUtil;
import com.evvovo.view.ClearEditText;

public class FragmentIShowCommentDialog extends DialogFragment {
	private TextView mBack;
	private TextView mCommit;
	private ClearEditText mEditText;
	private int clueid;
	/**
	 * Called after a successful post; it stays null when the no-argument constructor was used,
	 * which onCreate takes as the sign to close.
	 */
	MyIshowCommentCommitListener myListener;
	Context context;
	/**
	 * Passed through unchanged into the comment request.
	 */
	String headid;
	String editHint;

	public FragmentIShowCommentDialog(Context con, int clueid, MyIshowCommentCommitListener myListener, String headid, String editHint) {
		this.clueid = clueid;
		this.myListener = myListener;
		context = con;
		this.headid = headid;
		this.editHint = editHint;
	}

	/**
	 * For the fragment manager, which rebuilds a showing dialog after rotation or a restore. The
	 * clue and listener live only in fields, so the rebuilt dialog closes itself in onCreate.
	 */
	public FragmentIShowCommentDialog() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the five-argument constructor sets a listener. Turning showsDialog off before
		// dismiss keeps the base class from building a window for this empty instance.
		if (myListener == null) {
			setShowsDialog(false);
			dismiss();
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		Dialog dialog = new Dialog(getActivity(), R.style.HalfScreenDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// DialogFragment later sets the view returned by onCreateView as the content, replacing
		// this one.
		dialog.setContentView(R.layout.fragment_dialog_ishow_comment);
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();
		wlp.gravity = Gravity.BOTTOM;
		wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		window.setAttributes(wlp);
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_dialog_ishow_comment, container, false);
		mBack = (TextView) view.findViewById(R.id.mBack);
		mCommit = (TextView) view.findViewById(R.id.mCommit);
		mEditText = (ClearEditText) view.findViewById(R.id.mEditText);
		// A null hint keeps the hint defined in the layout.
		if (editHint != null) {
			mEditText.setHint(editHint);
		}

		mBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getDialog().dismiss();
			}
		});
		mCommit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any text of one character or more is sent, including text made only of spaces.
				if (mEditText.getText() != null && mEditText.getText().length() >= 1) {
					BeanSetSourceComment sourceComment = new BeanSetSourceComment();
					sourceComment.clueid = clueid;
					// Guests send null user id and name, and the request still goes out.
					sourceComment.userid = App.getInstance().isLogin() ? App.getInstance().getUser_2().userid : null;
					sourceComment.username = App.getInstance().isLogin() ? App.getInstance().getUser_2().userName : null;
					sourceComment.comment = mEditText.getText().toString();
					sourceComment.headid = headid;
					App.getInstance().requestData(getActivity(), getActivity(), GetData.SetInteractComment, sourceComment, new sourceCommentListener());
				} else {
					ToastUtil.showToast("评论不能为空");
				}
			}

		});
		return view;
	}

	class sourceCommentListener implements Response.Listener<String> {
		@Override
		public void onResponse(String response) {
			BaseBean<SetSourceCommentBean> list = JSON.parseObject(response, new TypeReference<BaseBean<SetSourceCommentBean>>() {
			});
			// A failed verification, or a state other than 1, leaves the box open with its text so
			// the user can edit and resend; the server message is shown whenever verification
			// passes.
			if (list.verification) {
				ToastUtil.showToast(list.data.get(0).msg);
				if (list.data.get(0).state == 1) {
					myListener.commit();
					// Null once the user has closed the dialog or left the screen before the reply.
					if (getDialog() != null) getDialog().dismiss();
				}
			}
		}
	}

	public interface MyIshowCommentCommitListener {
		public void commit();
	}
}
