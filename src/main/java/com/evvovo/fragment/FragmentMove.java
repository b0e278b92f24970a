/*
 * Builds the interactive tab: it loads a column list from the server, turns each column into a
 * pager page and a tab title, and keeps the title bar in step with the pager. onCreateView
 * inflates the layout only once and reuses it afterwards, so initView and the request run only on
 * first creation. While loading, a spinner shows. columnListener caches the list and calls
 * setColumn, which fills the pager and shows the content, while errorListener stops the spinner
 * and allows a retry by tap. Title taps move the pager, and page changes recolor the titles and
 * scroll the bar.
 */
package com.evvovo.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.adapter.FragmentStatePagerAdapter;
import com.evvovo.fragmentMove.FragmentMoveDisclose;
import com.evvovo.fragmentMove.FragmentMoveIShow;
import com.evvovo.fragmentMove.FragmentMoveReporter;
import com.evvovo.fragmentMove.FragmentMoveWeb;
import com.evvovo.fragmentNews.FragmentNewsLiveList;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetInteractColumnlistRsp;
import com.evvovo.tools.CDUtil;

import java.util.ArrayList;

import org.androidannotations.annotations.EFragment;

@EFragment
public class FragmentMove extends Fragment {
	/**
	 * Kept across onCreateView calls so the pages and their state survive the fragment view being
	 * rebuilt.
	 */
	private View view;
	private ViewPager pager;
	LinearLayout channelLayout, topLinear;
	FragmentStatePagerAdapter adapter;
	View progressLayout, contentLayout, emptyLayout;
	ImageView rotate;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_move, container, false);
			initView();
		} else {
			// On a repeat call the cached view is first removed from its old parent, since a view
			// can have only one parent and adding it again would throw.
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null) {
				parent.removeView(view);
			}
		}
		return view;
	}

	/**
	 * Finds the views, shows the spinner and starts the request; rotate is looked up inside
	 * progressLayout.
	 */
	protected void initView() {
		channelLayout = (LinearLayout) view.findViewById(R.id.channelLayout);
		topLinear = (LinearLayout) view.findViewById(R.id.topLinear);
		pager = (ViewPager) view.findViewById(R.id.pager);
		progressLayout = view.findViewById(R.id.progressLayout);
		rotate = (ImageView) progressLayout.findViewById(R.id.rotate);
		contentLayout = view.findViewById(R.id.contentLayout);
		progressLayout();
		getData();

	}

	/**
	 * On failure the spinner stops and a tap on the progress layout requests again.
	 */
	void getData() {
		App.getInstance().requestData(this, getActivity(),
				GetData.GetInteractColumnlist, null, new columnListener(),
				new errorListener());
	}

	@Override
	public void onResume() {
		super.onResume();
		// The spinner animation restarts on each resume; LinearInterpolator keeps the rotation at
		// a constant speed.
		Animation anim = AnimationUtils.loadAnimation(getActivity(),
				R.anim.rotate);
		LinearInterpolator lin = new LinearInterpolator();
		anim.setInterpolator(lin);
		rotate.startAnimation(anim);
	}

	/**
	 * progressLayout and contentLayout are shown one at a time.
	 */
	void progressLayout() {
		progressLayout.setVisibility(View.VISIBLE);
		contentLayout.setVisibility(View.GONE);
	}

	void contentLayout() {
		progressLayout.setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Rebuilds the title bar and pager with one title and one page per column in list order, so
	 * title i matches page i. isoutlink 1 gives a web page. Otherwise the two disclose names give
	 * the disclose page, the live name the live list, columntemplate 1 the IShow page, and
	 * anything else the reporter page.
	 */
	void setColumn(ArrayList<GetInteractColumnlistRsp> interactColumnlist) {
		// Old titles are removed so a repeat call does not duplicate the bar.
		channelLayout.removeAllViews();
		ArrayList<Fragment> fragmentsArray = new ArrayList<Fragment>();
		for (int i = 0; i < interactColumnlist.size(); i++) {
			String tab = interactColumnlist.get(i).columnname;
			// external links open in a web page, others by column name or template
			if(interactColumnlist.get(i).isoutlink==1){
				FragmentMoveWeb mFragmentMoveWeb= new FragmentMoveWeb();
				mFragmentMoveWeb.setInteractColumnListBean(interactColumnlist.get(i));
				fragmentsArray.add(mFragmentMoveWeb);
			}else{
			// Switching on a String requires columnname to be non-null here.
			switch (interactColumnlist.get(i).columnname) {
			case "爆料":
			case "报料":
				FragmentMoveDisclose mFragmentDisclose = new FragmentMoveDisclose();
				mFragmentDisclose.setInteractColumnListBean(interactColumnlist
						.get(i));
				fragmentsArray.add(mFragmentDisclose);
				break;
			case "直播":
				// The live page gets no column bean.
				FragmentNewsLiveList mFragmentLive = new FragmentNewsLiveList();
				fragmentsArray.add(mFragmentLive);
				break;
			default:
				FragmentMoveReporter mFragmentReporter= null;
				switch (interactColumnlist.get(i).columntemplate) {
				case 1:
					FragmentMoveIShow mFragmentIShow = new FragmentMoveIShow();
					mFragmentIShow.setInteractColumnListBean(interactColumnlist
							.get(i));
					fragmentsArray.add(mFragmentIShow);
					break;
				default:
					mFragmentReporter= new FragmentMoveReporter();
					mFragmentReporter.setInteractColumnListBean(interactColumnlist.get(i));
					fragmentsArray.add(mFragmentReporter);
					break;
				}
				break;
			}
			
			}
			// Title row for this column: the first starts red with its underline shown, and the
			// rest start black with the underline invisible but still taking space.
			View view = LayoutInflater.from(getActivity()).inflate(
					R.layout.fragment_columtxt, null);
			TextView name = (TextView) view.findViewById(R.id.name);

			ImageView img = (ImageView) view.findViewById(R.id.line);
			name.setText(tab);
			// The listener finds the tapped title's own index, so one class serves every title.
			name.setOnClickListener(new columnChoice());
			name.setTextColor(i == 0 ? getActivity().getResources().getColor(
					R.color.red) : getActivity().getResources().getColor(
					android.R.color.black));
			img.setVisibility(i == 0 ? View.VISIBLE : View.INVISIBLE);
			channelLayout.addView(view);
		}
		adapter = new FragmentStatePagerAdapter(getChildFragmentManager(),
				fragmentsArray);
		// Keeps one page on each side of the current one alive.
		pager.setOffscreenPageLimit(1);
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new pagerChangerListener());
		contentLayout();

	}

	// highlights the selected tab and scrolls the tab bar to keep it centered
	@SuppressLint("NewApi")
	private void moveTitleLabel(int position) {
		// mPreSelectItem is always 0, so the first branch below runs for every position above 0
		// and the second only for position 0.
		int mPreSelectItem = 0;
		int visiableWidth = 0;
		int scrollViewWidth = 0;
		// Measures the bar and pins its width to the measured width so the child widths read below
		// are set.
		channelLayout.measure(channelLayout.getMeasuredWidth(),
				ViewGroup.LayoutParams.MATCH_PARENT);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				channelLayout.getMeasuredWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
		channelLayout.setLayoutParams(params);
		// visiableWidth sums the widths plus a gap of 20 for titles left of position, and
		// scrollViewWidth does the same for all titles; the loop also recolors every title and
		// shows only the selected underline.
		for (int i = 0; i < channelLayout.getChildCount(); i++) {
			RelativeLayout Layout = ((RelativeLayout) channelLayout
					.getChildAt(i));
			TextView itemView = (TextView) Layout.getChildAt(0);
			ImageView img = (ImageView) Layout.getChildAt(1);
			int width = itemView.getMeasuredWidth();
			if (i < position) {
				visiableWidth += width + 20;
			}
			scrollViewWidth += width + 20;
			itemView.setTextColor(position == i ? getActivity().getResources()
					.getColor(R.color.red) : getActivity().getResources()
					.getColor(android.R.color.black));
			img.setVisibility(position == i ? View.VISIBLE : View.INVISIBLE);
		}
		int titleWidth = channelLayout.getChildAt(position).getMeasuredWidth();
		// Width of the title before position, or 0 at the first or last position.
		int nextTitleWidth = position > 0 ? position == channelLayout
				.getChildCount() - 1 ? 0 : channelLayout
				.getChildAt(position - 1).getMeasuredWidth() : 0;
		// Scroll offset that centers the selected title: with a screen width of 1080, titles 200
		// wide and position 3, visiableWidth is 660 and move = 660 - (1080 - 200) / 2 = 220.
		int move = visiableWidth
				- ((App.getScreenWidth() - titleWidth) / 2);

		// Scrolls only when the titles up to the selected one reach half the screen, or, at
		// position 0, when the remaining width is at least half. The bar's parent must be a
		// HorizontalScrollView, and its scrollTo clamps a negative move to the start.
		if (mPreSelectItem < position) {
			if (visiableWidth + titleWidth + nextTitleWidth >= App
					.getScreenWidth() / 2) {
				((HorizontalScrollView) channelLayout.getParent()).scrollTo(
						move, 0);
			}
		} else {
			if (scrollViewWidth - visiableWidth >= App.getScreenWidth() / 2) {
				((HorizontalScrollView) channelLayout.getParent()).scrollTo(
						move, 0);
			}
		}
	}

	class pagerChangerListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			// Every page change, whether by swipe or by tapping a title, passes through here.
			moveTitleLabel(arg0);
		}

	}

	class columnChoice implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Matches the tapped view against each row's first child and moves the pager to that
			// index; onPageSelected then updates the bar.
			for (int i = 0; i < channelLayout.getChildCount(); i++) {
				TextView itemView = (TextView) ((RelativeLayout) channelLayout
						.getChildAt(i)).getChildAt(0);
				if (itemView == v) {
					pager.setCurrentItem(i);
					break;
				}
			}
		}
	}

	class columnListener implements Response.Listener<String> {

		@Override
		public void onResponse(String response) {
			// fastjson parses the body into the generic wrapper; a failed or empty list leaves the
			// spinner showing.
			BaseBean<GetInteractColumnlistRsp> list = JSON.parseObject(response,
					new TypeReference<BaseBean<GetInteractColumnlistRsp>>() {
					});
			if (list.verification && list.data != null && list.data.size() > 0) {
				// The list is cached under the request key with 1 appended before the pages are
				// built.
				CDUtil.saveObject(list.data, GetData.GetInteractColumnlist
						+ String.valueOf(1));
				setColumn(list.data);
			}
		}
	}

	class errorListener implements Response.ErrorListener {

		@Override
		public void onErrorResponse(VolleyError error) {
			// The tap handler removes itself first, so further taps during the retry send no extra
			// requests, then restarts the spinner.
			rotate.clearAnimation();
			progressLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					progressLayout.setOnClickListener(null);
					Animation anim = AnimationUtils.loadAnimation(getActivity(),
							R.anim.rotate);
					anim.setInterpolator(new LinearInterpolator());
					rotate.startAnimation(anim);
					getData();
				}
			});
		}

	}

	@Override
	public void onStart() {
		super.onStart();
		// From KitKat on, the top bar gets the status bar height plus 30 as top padding and 30 at
		// the bottom; topLinear is set in initView, which runs before onStart.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			topLinear.setPadding(0, App.getInstance().StatusHeight + 30, 0, 30);
			topLinear.invalidate();
		}
	}

}
