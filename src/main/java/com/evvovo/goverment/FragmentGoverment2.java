/*
 * Hosts three pages in a ViewPager under a row of three tabs, each tab being a text with an
 * indicator line beneath it. initDate builds the pager adapter with the three page fragments in
 * tab order, sizes the indicator lines and selects the first tab. Every selection, whether by
 * tapping a tab or by swiping, goes through setBg. setBg repaints all three tabs and moves the
 * pager, so tabs and pages stay in step. A separate add button opens ActivityBooked for a
 * logged-in user and LoginActivity otherwise.
 */
package com.evvovo.goverment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.base.BaseFragment;
import com.evvovo.mine.LoginActivity;
import com.evvovo.slidingback.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class FragmentGoverment2 extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    FrameLayout topFrame;
    ViewPager viewpager;
    /**
     * text1 to text3 and line_1 to line_3 are paired by index with pager pages 0 to 2, and setBg
     * relies on that pairing.
     */
    TextView text1, text2, text3;
    TextView line_1, line_2, line_3;
    /**
     * Both a tab's text and its surrounding layout are click targets for the same tab, so a tap
     * anywhere on the tab switches page.
     */
    LinearLayout layout1, layout2, layout3;

    MyPagerAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goverment2
                , container, false);
        topFrame = (FrameLayout) view.findViewById(R.id.topFrame);
        viewpager = (ViewPager) view.findViewById(R.id.viewpager);
        text1 = (TextView) view.findViewById(R.id.text1);
        text2 = (TextView) view.findViewById(R.id.text2);
        text3 = (TextView) view.findViewById(R.id.text3);

        line_1 = (TextView) view.findViewById(R.id.line_1);
        line_2 = (TextView) view.findViewById(R.id.line_2);
        line_3 = (TextView) view.findViewById(R.id.line_3);

        layout1 = (LinearLayout) view.findViewById(R.id.layout1);
        layout2 = (LinearLayout) view.findViewById(R.id.layout2);
        layout3 = (LinearLayout) view.findViewById(R.id.layout3);

        layout1.setOnClickListener(this);
        layout2.setOnClickListener(this);
        layout3.setOnClickListener(this);

        text1.setOnClickListener(this);
        text2.setOnClickListener(this);
        text3.setOnClickListener(this);

        view.findViewById(R.id.add).setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initDate();
    }

    /**
     * Runs from onViewCreated, after onCreateView has bound every view, because it dereferences
     * viewpager, text1 and the line views. The order of the add calls fixes the page indices:
     * personnel is 0, the hall is 1 and the all-institutions page is 2.
     */
    void initDate() {
        FragmentPersonnel personnel = new FragmentPersonnel();
        FragmentGovermentHall goverment = new FragmentGovermentHall();
        FragmentAllInstitu institu = new FragmentAllInstitu();

        // Uses the child fragment manager so the page fragments belong to this fragment rather
        // than to the hosting activity.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        mAdapter.add(personnel);
        mAdapter.add(goverment);
        mAdapter.add(institu);

        viewpager.setAdapter(mAdapter);

        viewpager.setOnPageChangeListener(this);

        // A measure spec in UNSPECIFIED mode lets text1 report its natural width here, before the
        // layout pass has given it a size.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        text1.measure(w, h);

        // the indicator lines take the measured width of the first tab text
        ViewGroup.LayoutParams lp = line_1.getLayoutParams();
        lp.width = text1.getMeasuredWidth();
        // One LayoutParams instance is handed to all three lines, so they share it and end up the
        // same width; editing it for one line affects the others.
        line_1.setLayoutParams(lp);
        line_2.setLayoutParams(lp);
        line_3.setLayoutParams(lp);

        // Paints the first tab as selected, matching the pager, which starts at page 0.
        setBg(0);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Keeps the tabs in step when the user swipes; the setCurrentItem call inside setBg then asks
     * for the page that is already current.
     */
    @Override
    public void onPageSelected(int position) {
        setBg(position);
    }

    @Override
    public void onClick(View v) {
        // Tab clicks map to page indices 0, 1 and 2. setBg moves the pager, which may also fire
        // onPageSelected and repaint the same tab a second time.
        switch (v.getId()) {
            case R.id.text1:
            case R.id.layout1:
                setBg(0);
                break;
            case R.id.text2:
            case R.id.layout2:
                setBg(1);
                break;
            case R.id.text3:
            case R.id.layout3:
                setBg(2);
                break;

            case R.id.add: {
                if (App.getInstance().isLogin()) {
                    Intent intent = new Intent(getActivity(), ActivityBooked.class);
                    IntentUtils.getInstance().startActivity(getActivity(), intent);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    IntentUtils.getInstance().startActivity(getActivity(), intent);
                }
                break;
            }
        }
    }

    /**
     * Clears all three tabs to black text with white lines before highlighting one, so only the
     * chosen tab keeps the red colour. A position outside 0 to 2 leaves every tab cleared and the
     * pager where it was.
     */
    void setBg(int position) {
        text1.setTextColor(0xff000000);
        text2.setTextColor(0xff000000);
        text3.setTextColor(0xff000000);

        line_1.setBackgroundColor(getResources().getColor(R.color.white));
        line_2.setBackgroundColor(getResources().getColor(R.color.white));
        line_3.setBackgroundColor(getResources().getColor(R.color.white));
        if (position == 0) {
            viewpager.setCurrentItem(0);
            text1.setTextColor(getResources().getColor(R.color.redtext));
            line_1.setBackgroundColor(getResources().getColor(R.color.redtext));
        } else if (position == 1) {
            viewpager.setCurrentItem(1);
            text2.setTextColor(getResources().getColor(R.color.redtext));
            line_2.setBackgroundColor(getResources().getColor(R.color.redtext));
        } else if (position == 2) {
            viewpager.setCurrentItem(2);
            text3.setTextColor(getResources().getColor(R.color.redtext));
            line_3.setBackgroundColor(getResources().getColor(R.color.redtext));
        }
    }


    /**
     * Holds the page fragments in insertion order, and getItem and getCount read straight from
     * that list. A null passed to add is dropped and never becomes a page.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {

        List<Fragment> mFragments = new ArrayList<>();

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void add(Fragment fragment) {
            if (fragment != null)
                mFragments.add(fragment);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }
}
