/*
 * Shows the news section as a strip of column titles above a ViewPager of column fragments,
 * starting on a progress view until a column list is available. The list comes from the CDUtil
 * cache or, when the cache returns nothing, from a network request whose verified reply is cached
 * and then passed to setColumn, which rebuilds both the title strip and the pager adapter. A
 * broadcast with action ACTION repeats the cache-or-request step, so the columns can be rebuilt
 * while the fragment lives. Page changes call moveTitleLabel to recolour the titles and scroll the
 * strip so the selected title sits near the screen centre.
 */
package com.evvovo.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.MainActivity;
import com.evvovo.activityNews.ActivityNewsColum_;
import com.evvovo.adapter.FragmentStatePagerAdapter;
import com.evvovo.fragmentNews.FragmentMedia;
import com.evvovo.fragmentNews.FragmentNewsList;
import com.evvovo.fragmentNews.FragmentNewsLiveList;
import com.evvovo.fragmentNews.FragmentNewsPictureList;
import com.evvovo.network.GetData;
import com.evvovo.requestbean.BeanGetNextcolumnList;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.NextcolumnListBean;
import com.evvovo.tools.CDUtil;
import com.evvovo.tools.DisplayUtil;
import com.evvovo.view.NewsTitleTextView;

import java.util.ArrayList;

import org.androidannotations.annotations.EFragment;

@EFragment
public class FragmentNews extends Fragment implements
		View.OnClickListener {
	ViewPager pager;
	View progressLayout;
	View contentLayout;
	LinearLayout topLinear;

	ImageView rotate;

	/**
	 * Holds one NewsTitleTextView per default column, added in the same order as the pager's
	 * fragments, so a child index equals a page index; columnChoice and moveTitleLabel both rely
	 * on this, and moveTitleLabel casts its parent to HorizontalScrollView.
	 */
	LinearLayout channelLayout;
	FragmentStatePagerAdapter adapter;

	ImageView lanmu;

	String ACTION = "FragmentNewsColum";
	/**
	 * On any intent carrying ACTION, rereads the cached column list and rebuilds the titles and
	 * pages from it, falling back to a network request when the cache returns null.
	 */
	BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {

				// Same cache key that columnListener saves under, built from the request name and
				// column id 1, the id getData sends.
				ArrayList<NextcolumnListBean> listColumn = (ArrayList<NextcolumnListBean>) CDUtil
						.readObject(GetData.GetNextcolumnList + 1 + "");

				if (listColumn != null) {
					setColumn(listColumn);
				} else
					getData();

			}

		}
	};

	/**
	 * Inflated once and reused, so later onCreateView calls hand back the same view with its
	 * titles and pager intact.
	 */
	View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_news_columns, container, false);
			initView();
		} else {
			// A reused view may still be attached to the previous container, and Android throws
			// when a view that already has a parent is added again, so it is detached first.
			ViewGroup p = (ViewGroup) view.getParent();
			if (p != null)
				p.removeView(view);
		}
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// onStart runs on every return to the foreground; the flag keeps the receiver from being
		// registered more than once.
		if (!receiverRegistered) {
			IntentFilter filter = new IntentFilter();
			filter.addAction(ACTION);
			getActivity().registerReceiver(receiver, filter);
			receiverRegistered = true;
		}

		// From KitKat on, the top bar gets a top padding of the status bar height held by App plus
		// 15 px, and 16 px at the bottom.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			topLinear.setPadding(0, App.getInstance().StatusHeight + 15, 0, 16);
			topLinear.invalidate();
		}

	}

	private boolean receiverRegistered;

	@Override
	public void onDestroy() {
		getActivity().unregisterReceiver(receiver);
		super.onDestroy();
	}

	private void initView() {
		pager = (ViewPager) view.findViewById(R.id.pager);
		progressLayout = view.findViewById(R.id.progressLayout);
		rotate = (ImageView) progressLayout.findViewById(R.id.rotate);
		contentLayout = view.findViewById(R.id.contentLayout);
		channelLayout = (LinearLayout) view.findViewById(R.id.channelLayout);

		topLinear = (LinearLayout) view.findViewById(R.id.topLinear);
		lanmu = (ImageView) view.findViewById(R.id.lanmu);
		lanmu.setOnClickListener(this);

		view.findViewById(R.id.user).setOnClickListener(this);

		// Progress stays visible until setColumn switches to the content. After a failed request
		// it stays visible, and tapping it requests the columns again.
		progressLayout();

		ArrayList<NextcolumnListBean> listColumn = (ArrayList<NextcolumnListBean>) CDUtil
				.readObject(GetData.GetNextcolumnList + 1 + "");

		// A cached list builds the titles at once without a request; only a null cache reaches the
		// network.
		if (listColumn != null) {
			setColumn(listColumn);
		} else
			getData();

	}

	@Override
	public void onResume() {
		super.onResume();
		// Restarts the spinning animation on the progress image on each resume; the linear
		// interpolator keeps the rotation at a constant speed.
		Animation anim = AnimationUtils.loadAnimation(
				getActivity(), R.anim.rotate);
		LinearInterpolator lin = new LinearInterpolator();
		anim.setInterpolator(lin);
		rotate.startAnimation(anim);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	void progressLayout() {
		progressLayout.setVisibility(View.VISIBLE);
		contentLayout.setVisibility(View.GONE);
	}

	void contentLayout() {
		progressLayout.setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Requests the sub-columns of column id 1; success goes to columnListener and failure to
	 * errorListener.
	 */
	void getData() {
		BeanGetNextcolumnList getNextcolumnList = new BeanGetNextcolumnList();
		getNextcolumnList.mobilecolumnid = 1;
		App.getInstance().requestData(this, getActivity(),
				GetData.GetNextcolumnList, getNextcolumnList,
				new columnListener(), new errorListener());
	}

	void setColumn(ArrayList<NextcolumnListBean> listColumn) {
		// Clearing the strip first keeps a rebuild, such as one from the receiver, from stacking a
		// second set of titles onto the first.
		channelLayout.removeAllViews();
		ArrayList<Fragment> list = new ArrayList<>();

		for (int i = 0; i < listColumn.size(); i++) {

			// Only columns with isdefault 1 get a page and a title, so page numbers count default
			// columns only.
			if (listColumn.get(i).isdefault == 1) {

				String tab = listColumn.get(i).mobilecolumnname;
				Fragment fragment;
				// Three particular column ids map to their own fragment types; any other id gets a
				// FragmentNewsList handed its column bean.
				switch (listColumn.get(i).mobilecolumnid) {
				case 17:
					FragmentNewsPictureList fragmentPicture = new FragmentNewsPictureList();
					fragment = fragmentPicture;
					list.add(fragment);
					break;
				case 6:
					FragmentMedia fragmentMedia = new FragmentMedia();
					fragment = fragmentMedia;
					list.add(fragment);
					break;
				case 97:
					FragmentNewsLiveList fragmentNewsLiveList = new FragmentNewsLiveList();
					fragment = fragmentNewsLiveList;
					list.add(fragment);
					break;
				default:
					FragmentNewsList fragmentNews = new FragmentNewsList();
					fragmentNews.setNextcolumnListBean(listColumn.get(i));
					fragment = fragmentNews;
					list.add(fragment);
					break;
				}

				NewsTitleTextView tv = new NewsTitleTextView(getActivity());
				// Each title is 1.5 times its text's measured width, truncated to int; a title
				// measuring 56 px gets a width of 84 px.
				int itemWidth = (int) tv.getPaint().measureText(tab);
				itemWidth *= 1.5;
				tv.setLayoutParams(new LinearLayout.LayoutParams(itemWidth,
						LinearLayout.LayoutParams.MATCH_PARENT));
				tv.setTextSize(DisplayUtil.dp2sp(getActivity(), 14));
				tv.setText(tab);
				tv.setGravity(Gravity.CENTER);
				tv.setOnClickListener(new columnChoice());
				// i indexes the full column list, so the starting red colour lands on a title only
				// when the first list entry is itself a default column; after that moveTitleLabel
				// recolours by page index.
				if (i == 0)
					tv.setTextColor(getActivity().getResources().getColor(
							R.color.red));
				else
					tv.setTextColor(getActivity().getResources().getColor(
							R.color.textGray));
				channelLayout.addView(tv);
			}
		}

		// A new adapter over the child fragment manager is built on each call, replacing the pages
		// of any earlier list.
		adapter = new FragmentStatePagerAdapter(getChildFragmentManager(), list);
		pager.setOffscreenPageLimit(1);
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new pagerChangerListener());
		contentLayout();
	}

	/**
	 * Finds the tapped title's index among the strip's children and turns the pager to that page,
	 * relying on titles and pages sharing one order.
	 */
	class columnChoice implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			for (int i = 0; i < channelLayout.getChildCount(); i++) {
				NewsTitleTextView child = (NewsTitleTextView) channelLayout
						.getChildAt(i);
				if (child == v) {
					pager.setCurrentItem(i);
					break;
				}
			}
		}
	}

	class columnListener implements Response.Listener<String> {

		@Override
		public void onResponse(String response) {
			BaseBean<NextcolumnListBean> list = JSON
					.parseObject(
							response,
							new TypeReference<BaseBean<NextcolumnListBean>>() {
							});
			// Only a verified reply is cached and shown; any other reply leaves the progress view
			// up.
			if (list.verification) {

				CDUtil.saveObject(list.data, GetData.GetNextcolumnList + 1
						+ "");

				setColumn(list.data);
			}
		}

	}

	class errorListener implements Response.ErrorListener {

		@Override
		public void onErrorResponse(VolleyError error) {
			// The reply can arrive after the fragment has left its activity, when there is no
			// context for the toast.
			if (getActivity() == null)
				return;
			Toast.makeText(getActivity(), "加载失败，点击重试",
					Toast.LENGTH_SHORT).show();
			// Turns the progress view into a retry button; the toast says loading failed and to
			// tap to retry.
			progressLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener is removed before retrying so one tap sends one request; a new
					// failure sets it again.
					progressLayout.setOnClickListener(null);
					getData();
				}
			});
		}
	}

	class pagerChangerListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int position) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			moveTitleLabel(position);
		}
	}

	@SuppressLint("NewApi")
	private void moveTitleLabel(int position) {
		// Always 0 here, so the forward branch below serves every position above 0 and the
		// backward branch only position 0.
		int mPreSelectItem = 0;

		int visiableWidth = 0;
		int scrollViewWidth = 0;

		// Re-measuring the strip refreshes the measured widths of its titles read in the loop, and
		// its layout params are reset to that width, centred vertically.
		channelLayout.measure(
				channelLayout.getMeasuredWidth(), FrameLayout.LayoutParams.MATCH_PARENT);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				channelLayout.getMeasuredWidth(), FrameLayout.LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.CENTER_VERTICAL;
		channelLayout.setLayoutParams(params);

		// 计算出当前选中索引的前面的宽度和
		for (int i = 0; i < channelLayout.getChildCount(); i++) {
			NewsTitleTextView itemView = (NewsTitleTextView) channelLayout
					.getChildAt(i);
			int width = itemView.getMeasuredWidth();

			// visiableWidth sums the titles before the selected one; scrollViewWidth sums every
			// title.
			if (i < position) {
				visiableWidth += width;
			}

			scrollViewWidth += width;

			if (position == i)
				itemView.setTextColor(getActivity().getResources().getColor(
						R.color.red));
			else
				itemView.setTextColor(getActivity().getResources().getColor(
						R.color.textGray));
		}

		// 当前选中的title宽度
		int titleWidth = channelLayout.getChildAt(position).getMeasuredWidth();
		// 前面一个的title宽度
		int preTitleWidth = 0;
		// The first and last titles add no neighbour width; any other adds the width of the title
		// before it.
		if (position <= 0) {
			preTitleWidth = 0;
		} else if (position == channelLayout.getChildCount() - 1) {
			preTitleWidth = 0;
		} else
			preTitleWidth = channelLayout
					.getChildAt(position - 1).getMeasuredWidth();

		// Offset that centres the selected title: with a 1080 px screen and 150 px titles,
		// position 4 gives 600 - (1080 - 150) / 2 = 135.
		int scroll = visiableWidth - (App.getScreenWidth() - titleWidth) / 2;

		if (mPreSelectItem < position) {
			// In that example 600 + 150 + 150 = 900 reaches half the screen, 540, so the strip
			// scrolls to 135; titles near the start leave the strip where it is.
			if (visiableWidth + titleWidth + preTitleWidth >= App
					.getScreenWidth() / 2) {
				((HorizontalScrollView) channelLayout.getParent()).scrollTo(
						scroll, 0);
			}
		} else {
			// 判断是否需要滚动（往回滚动）
			if (scrollViewWidth - visiableWidth >= App.getScreenWidth() / 2) {
				((HorizontalScrollView) channelLayout.getParent()).scrollTo(
						scroll, 0);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user:
			// The user button opens the MainActivity drawer from the right; the column button
			// starts the column activity.
			MainActivity.drawer.openDrawer(Gravity.RIGHT);
			break;
		case R.id.lanmu:
			ActivityNewsColum_.intent(getActivity()).start();
			break;
		}
	}
}
