/*
 * Hosts two tabs, a vote list and a survey list, in a ViewPager, with text labels built in code
 * and a red bar beneath them. The bar is half the screen wide and slides as the pager scrolls.
 * currIndex is shared by the page listener, which moves the bar and recolours the labels, and by
 * the label click handler.
 */
package com.evvovo.activityLife;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.adapter.FragmentStatePagerAdapter;
import com.evvovo.fragmentLife.FragmentLifeSurvey_;
import com.evvovo.fragmentLife.FragmentLifeVote_;
import com.evvovo.tools.DisplayUtil;
import com.evvovo.view.NewsTitleTextView;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_vote)
public class ActivityVoteList extends FragmentActivity {
	
	/**
	 * Fragment order matches tabName: index 0 is the vote list and index 1 the survey list.
	 */
	ArrayList<Fragment> fragmentsArray = new ArrayList<Fragment>();
	
	@ViewById
	public ViewPager pager;
	@ViewById
	LinearLayout channelLayout;
	@ViewById
	View red_line;
	@ViewById
	TextView title;
	
	FragmentStatePagerAdapter adapter;
	private int currIndex;
	
	String[] tabName = {"投票", "调查"};
	
	@AfterViews
	void afterView() {
		title.setText("投票");
		// The bar is one tab wide, half the screen.
		red_line.setLayoutParams(new LinearLayout.LayoutParams(App.getScreenWidth() / 2, LinearLayout.LayoutParams.MATCH_PARENT));
		
		FragmentLifeVote_ lifeVote = new FragmentLifeVote_();
		FragmentLifeSurvey_ lifeSurvey = new FragmentLifeSurvey_();
		
		fragmentsArray.clear();
		fragmentsArray.add(lifeVote);
		fragmentsArray.add(lifeSurvey);
		
		adapter = new FragmentStatePagerAdapter(getSupportFragmentManager(), fragmentsArray);
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new pagerChangerListener());
		
		channelLayout.removeAllViews();

		// One label is made per tab name, each half the screen wide. Only the first starts
		// highlighted.
		for (int i = 0; i < tabName.length; i++) {
			NewsTitleTextView tv = new NewsTitleTextView(this);
			int itemWidth = (App.getScreenWidth()/2);
			tv.setLayoutParams(new LinearLayout.LayoutParams(1 * itemWidth, LinearLayout.LayoutParams.MATCH_PARENT));
			tv.setTextSize(DisplayUtil.dp2sp(this,16));
			tv.setText(tabName[i]);
			tv.setGravity(Gravity.CENTER);
			tv.setOnClickListener(new columnChoice());
			tv.setTextColor(i == 0 ? getResources().getColor(R.color.pinkred) : getResources().getColor(R.color.blankgrey));
			channelLayout.addView(tv);
		}
	}
	
	class pagerChangerListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		/**
		 * Example with a 540 px bar: at currIndex 0, position 0 and offset 0.5, the left margin is
		 * 270. At currIndex 1 while dragging back to position 0 with offset 0.25, it is 540 -
		 * 0.75*540 = 135. Other cases keep the last margin.
		 */
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) red_line.getLayoutParams();
			if (currIndex == position) {
				ll.leftMargin = (int) (currIndex * red_line.getWidth() + red_line.getWidth() * positionOffset);
			} else if (currIndex > position) {
				ll.leftMargin = (int) (currIndex * red_line.getWidth() - (1 - positionOffset) * red_line.getWidth());
			}
			red_line.setLayoutParams(ll);
		}

		@Override
		public void onPageSelected(int position) {
			moveTitleLabel(position);
		}

	}

	/**
	 * Highlights the selected label, greys the rest and records the new index for onPageScrolled.
	 */
	@SuppressLint("NewApi")
	private void moveTitleLabel(int position) {
		for (int i = 0; i < channelLayout.getChildCount(); i++) {
			NewsTitleTextView itemView = (NewsTitleTextView) channelLayout.getChildAt(i);

			itemView.setTextColor(position == i ? getResources().getColor(R.color.pinkred) : getResources().getColor(R.color.blankgrey));
		}
		currIndex = position;
	}
	
	/**
	 * Finds the clicked label by identity and switches to the page with the same index, setting
	 * currIndex first.
	 */
	class columnChoice implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			for (int i = 0; i < channelLayout.getChildCount(); i++) {
				NewsTitleTextView child = (NewsTitleTextView) channelLayout.getChildAt(i);
				if (child == v) {
					currIndex = i;
					pager.setCurrentItem(i);
					break;
				}
			}
		}
	}
	
	@Click
	void back() {
		finish();
	}
}
