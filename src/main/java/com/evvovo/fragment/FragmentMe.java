/*
 * Shows the user's profile tab: a login prompt or the signed-in user's name, avatar, level
 * indicators and merchant status, plus rows and buttons that open other screens.
 * AndroidAnnotations injects the @ViewById views and calls afterViews, which builds the item
 * arrays and image options. onResume then reads the stored user from App, fills the header and
 * asks the server for fresh member data. That data's listener writes the new fields back into the
 * stored user and redraws the level through initMsg. A broadcast with action FragmentMe,
 * registered in onStart, re-reads the merchant state into the third row's label, and most click
 * handlers open a screen only when logged in and otherwise show the go-login dialog.
 */
package com.evvovo.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.belranex.xydaily.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evvovo.App;
import com.evvovo.activityFind.ActivityOrderManager_;
import com.evvovo.activityFind.ActivitySearch_;
import com.evvovo.activityFind.ActivityVerifyConsumption_;
import com.evvovo.activityShop.ActivityCoin_;
import com.evvovo.activityUser.ActivityBeMerchant_;
import com.evvovo.activityUser.ActivityCollect_;
import com.evvovo.activityUser.ActivityLogin_;
import com.evvovo.activityUser.ActivityOrder_;
import com.evvovo.activityUser.ActivityPush_;
import com.evvovo.activityUser.ActivitySetting_;
import com.evvovo.activityUser.ActivitySignin_;
import com.evvovo.activityUser.ActivityUser_;
import com.evvovo.requestbean.BeanGetMemberInformation;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetMemberInformation;
import com.evvovo.responbean.SetMemberLoginBean;
import com.evvovo.view.CircularImage;
import com.evvovo.widget.dialog.DialogGoLogin;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_me)
public class FragmentMe extends Fragment {

	/**
	 * Five level indicators, the level text and the user name; initMsg gathers textView1 to
	 * textView5 into the textView array.
	 */
	@ViewById
	TextView textView1, textView2, textView3, textView4, textView5, LV_tv, userName;
	/**
	 * Not injected: afterViews fills itemName and itemLabel from rows item1 to item3, and initMsg
	 * fills textView.
	 */
	TextView[] textView, itemName, itemLabel;
	@ViewById
	CircularImage head;
	@ViewById
	LinearLayout noLogin, alreadLogin, item1, item2, item3, topLinear;
	@ViewById
	FrameLayout headLayout;
	/**
	 * Row titles for item1 to item3, matched index by index with img; afterViews reads both with
	 * the same index, so each needs at least three entries.
	 */
	String[] Str = { "我的订单", "离线下载", "成为商家" };
	int[] img = { R.drawable.dingdan, R.drawable.lixian, R.drawable.shangjia };
	RequestQueue queue;
	/**
	 * Action the receiver listens for; a broadcast with it refreshes the merchant label.
	 */
	String ACTION = "FragmentMe";
	DisplayImageOptions options;

	@Override
	public void onStart() {
		super.onStart();
		// The receiver registered here is unregistered in onDestroy.
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION);
		getActivity().registerReceiver(receiver, filter);
		// From KitKat on, the top bar gets top padding of the status bar height stored in App plus
		// 10, so its content starts below the status bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			topLinear.setPadding(0, App.getInstance().StatusHeight + 10, 0, 20);
			topLinear.invalidate();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		SetMemberLoginBean user = App.getInstance().getUser_2();
		if (user != null) {
			System.err.println("userid=" + user.userid);
			System.err.println("userName" + user.userName);
			System.err.println("usermobile=" + user.usermobile);
		}
		// Both panels follow the login flag on every resume, replacing the logged-out default set
		// in afterViews.
		noLogin.setVisibility(App.getInstance().isLogin() ? View.GONE
				: View.VISIBLE);
		alreadLogin.setVisibility(App.getInstance().isLogin() ? View.VISIBLE
				: View.GONE);
		// The merchant label is cleared first so a logged-out user sees no old status; initMsg
		// fills it again when logged in.
		itemLabel[2].setText("");
		if (App.getInstance().isLogin()) {
			userName.setText(App.getInstance().getUser_2().Locke);
			ImageLoader.getInstance().displayImage(
					App.getInstance().getUser_2().portrait, head, options);
			// initMsg draws from the locally stored user at once; getUserData then refreshes that
			// user from the server and calls initMsg again.
			initMsg();
			getUserData();
		} else
			ImageLoader.getInstance().displayImage("", head, options);
	}

	/**
	 * Draws the level text and indicators from the stored user, then refreshes the merchant label;
	 * itemLabel must already be built by afterViews.
	 */
	void initMsg() {
		LV_tv.setText("LV"
				+ String.valueOf(App.getInstance().getUser_2().userlevel));
		// The array is rebuilt on each call, and every indicator's background is cleared first so
		// indicators beyond the new count show nothing.
		textView = new TextView[5];
		textView[0] = textView1;
		textView[1] = textView2;
		textView[2] = textView3;
		textView[3] = textView4;
		textView[4] = textView5;
		for (int i = 0; i < textView.length; i++) {
			textView[i].setBackgroundResource(0);
		}
		// Number of lit indicators: above 30 all five, otherwise the level mod 5, where a
		// remainder of 0 means five for a positive level. Level 7 gives 2, level 10 gives 5, level
		// 0 stays 0 and lights none.
		int Levels = App.getInstance().getUser_2().userlevel > 30 ? 5
				: App.getInstance().getUser_2().userlevel % 5;
		if (Levels == 0 && App.getInstance().getUser_2().userlevel > 0) {
			Levels = 5;
		}

		// Each lit indicator gets the drawable for the user's band from level(); the cast requires
		// that drawable to be an AnimationDrawable, which is then started. Level 7 lights two with
		// user_level_two.
		for (int i = 0; i < Levels; i++) {
			textView[i].setBackgroundResource(level(App.getInstance()
					.getUser_2().userlevel));
			AnimationDrawable anim = (AnimationDrawable) textView[i]
					.getBackground();
			anim.start();
		}
		setAppshopstate();
	}

	// appshopstate: 0 审核中, 1 已认证, 2 认证失败, -1 未申请
	public void setAppshopstate() {
		// Codes other than the four listed leave the label as it is.
		switch (App.getInstance().getUser_2().appshopstate) {
		case 0:
			itemLabel[2].setText("审核中");
			break;
		case 1:
			itemLabel[2].setText("已认证");
			break;
		case 2:
			itemLabel[2].setText("认证失败");
			break;
		case -1:
			itemLabel[2].setText("成为商家");
			break;
		default:
			break;
		}
	}

	/**
	 * Runs after view injection and before onResume; it builds the image options and the itemName
	 * and itemLabel arrays that the rest of the class reads.
	 */
	@AfterViews
	void afterViews() {
		// The placeholder photo shows while loading, for an empty URI and on failure; RGB_565 uses
		// two bytes per pixel instead of four, and images are cached in memory and on disk.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.photo)
				.showImageForEmptyUri(R.drawable.photo)
				.showImageOnFail(R.drawable.photo).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headLayout
				.getLayoutParams();
		// Square avatar frame two ninths of the screen width; with a width of 1080, 1080 / 9 * 2 =
		// 240. The division runs first on integers.
		params.width = App.getScreenWidth() / 9 * 2;
		params.height = params.width;
		// Starts logged out until onResume checks the login flag.
		noLogin.setVisibility(View.VISIBLE);
		alreadLogin.setVisibility(View.GONE);
		LinearLayout[] item = new LinearLayout[] { item1, item2, item3 };
		itemName = new TextView[item.length];
		itemLabel = new TextView[item.length];
		for (int i = 0; i < item.length; i++) {
			// Each row holds its own itemName, itemLabel and arrow views, so they are looked up
			// inside the row, not from the fragment root.
			itemName[i] = (TextView) item[i].findViewById(R.id.itemName);
			itemName[i].setText(Str[i]);
			itemName[i].setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(img[i]), null, null, null);
			itemLabel[i] = (TextView) item[i].findViewById(R.id.itemLabel);
			item[i].findViewById(R.id.arrow).setVisibility(View.GONE);
			itemName[i].setTextColor(0xFF000000);
		}
		// Only the third row's label is styled as a status badge; setAppshopstate sets its text.
		itemLabel[2].setTextColor(getResources().getColor(R.color.golden));
		itemLabel[2].setBackgroundResource(R.drawable.appstate_bg);
		// The second row is set up like the others but hidden.
		item2.setVisibility(View.GONE);

	}

	@Click
	void noLogin() {
		ActivityLogin_.intent(this).start();
	}

	/**
	 * Maps a level to an indicator drawable in bands of five: 1 to 5 gives one, 6 to 10 two, on to
	 * 21 to 25 five, and 26 or more six; level 12 gives user_level_three. Below 1 it returns 0,
	 * which as a background resource means no background.
	 */
	public static int level(int lv) {
		return lv < 1 ? 0 : lv > 0 && lv < 6 ? R.drawable.user_level_one
				: lv > 5 && lv < 11 ? R.drawable.user_level_two
						: lv > 10 && lv < 16 ? R.drawable.user_level_three
								: lv > 15 && lv < 21 ? R.drawable.user_level_four
										: lv > 20 && lv < 26 ? R.drawable.user_level_five
												: R.drawable.user_level_six;
	}

	@Click
	void head() {
		if (App.getInstance().isLogin())
			startActivity(new Intent(getActivity(), ActivityUser_.class));
		else
			DialogGoLogin.Dialog(getActivity());
	}

	@Click
	void setting() {
		ActivitySetting_.intent(getActivity()).start();
	}

	/**
	 * The switch has only a default branch, so every merchant state opens the same screen.
	 */
	@Click
	void item3() {
		if (App.getInstance().isLogin()) {
			switch (App.getInstance().getUser_2().appshopstate) {
			default:
				ActivityBeMerchant_.intent(getActivity()).start();
				break;
			}
		} else {
			DialogGoLogin.Dialog(getActivity());
		}
	}

	@Click
	void item6() {
		if (App.getInstance().isLogin()) {
			ActivityOrderManager_.intent(getActivity()).start();
		} else {
			DialogGoLogin.Dialog(getActivity());
		}
	}

	@Click
	void item7() {
		if (App.getInstance().isLogin()) {
			ActivityVerifyConsumption_.intent(getActivity()).start();
		} else {
			DialogGoLogin.Dialog(getActivity());
		}
	}

	@Click
	void item1() {
		if (App.getInstance().isLogin()) {
			ActivityOrder_.intent(getActivity()).start();
		} else {
			DialogGoLogin.Dialog(getActivity());
		}
	}

	@Click
	void search() {
		// Search opens with the extra data set to news.
		new ActivitySearch_.IntentBuilder_(getActivity()).extra("data", "news")
				.start();
	}

	@Click
	void qiandao() {
		if (App.getInstance().isLogin()) {
			ActivitySignin_.intent(getActivity()).start();
		} else {
			DialogGoLogin.Dialog(getActivity());
		}
	}

	@Click
	void coin() {
		if (App.getInstance().isLogin()) {
			ActivityCoin_.intent(getActivity()).start();
		} else {
			DialogGoLogin.Dialog(getActivity());
		}
	}

	@Click
	void collect() {
		if (App.getInstance().isLogin()) {
			ActivityCollect_.intent(getActivity()).start();
		} else {
			DialogGoLogin.Dialog(getActivity());
		}
	}

	@Click
	void push() {
		if (App.getInstance().isLogin()) {
			ActivityPush_.intent(getActivity()).start();
		} else {
			DialogGoLogin.Dialog(getActivity());
		}
	}

	/**
	 * Creates a new Volley queue on each call and keeps the latest in queue. Tagging the request
	 * with this fragment lets onDestroy cancel it. An encoding failure while logging the URL is
	 * only printed, the request is still sent, and no error listener is passed.
	 */
	public void requestData(String url,
			Response.Listener<String> listener) {
		queue = Volley.newRequestQueue(getActivity());
		try {
			App.getInstance().Log.d(URLEncoder.encode(url, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		StringRequest request = new StringRequest(url, listener, null);
		request.setTag(this);
		queue.add(request);
	}

	/**
	 * Handles the reply to getUserData. Only the first element of data is used, and only when
	 * verification is true and data is non-empty. Its fields are copied onto the stored user,
	 * saved through setUser, and the header is redrawn.
	 */
	class informationListener implements
			Response.Listener<BaseBean<GetMemberInformation>> {

		@Override
		public void onResponse(BaseBean<GetMemberInformation> response) {
			if (response.verification && response.data != null
					&& response.data.size() > 0) {
				SetMemberLoginBean bean = App.getInstance().getUser_2();
				bean.priceNum = response.data.get(0).priceNum;
				bean.userlevel = response.data.get(0).userlevel;
				bean.maxintegral = response.data.get(0).maxintegral;
				bean.minintegral = response.data.get(0).minintegral;
				bean.itegral = response.data.get(0).itegral;
				bean.appshopstate = response.data.get(0).appshopstate;
				App.getInstance().setUser(bean);
				initMsg();
			}
		}
	}

	@Override
	public void onDestroy() {
		// queue stays null if requestData was never called; cancelAll(this) drops pending requests
		// tagged with this fragment.
		if (queue != null) {
			queue.cancelAll(this);
		}
		try {
			getActivity().unregisterReceiver(receiver);
		} catch (Exception e) {
			throw e;
		}
		super.onDestroy();
	}

	/**
	 * Requests the current user's information with userid and otherid both set to the user's own
	 * id. The reply goes to informationListener, and no error listener is passed.
	 */
	void getUserData() {
		BeanGetMemberInformation information = new BeanGetMemberInformation();
		information.userid = App.getInstance().getUser_2().userid;
		information.otherid = App.getInstance().getUser_2().userid;
		App.getInstance().requestJsonData(information,
				new informationListener(), null);
	}

	/**
	 * Any non-null intent with the registered action re-reads the stored merchant state into the
	 * label; extras are not read.
	 */
	BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null)
				setAppshopstate();
		}
	};
}
