/*
 * Hosts five order-list pages, one per order-state filter, under a row of five radio buttons that
 * act as tabs. Each RecommendOrderListFragment is built with the code at the same index of
 * orderstate, and the button and pager listeners keep tab and page in step in both directions.
 * Indices 0 to 4 map to the all, nonPay, payed, comment and refund buttons.
 */
package com.evvovo.square;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.base.SlidingActivity;

import java.util.ArrayList;
import java.util.List;

public class RecommendOrderListActivity extends SlidingActivity {
    TextView back,topTitle;
    RadioGroup radioGroup;
    RadioButton all,nonPay,payed,comment,refund;
    MyPagerAdapter mAdapter;
    ViewPager viewpager;
    /**
     * Filter codes by page index; the empty string belongs to the all tab and is sent as is by the
     * fragment. Index 2 (payed) asks for state 3, index 3 (comment) for 4, and index 4 (refund)
     * for -3.
     */
    String[] orderstate={"","0","3","4","-3"};
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_orderlist);
        back= (TextView) findViewById(R.id.back);
        back.setOnClickListener(new backListener());
        topTitle= (TextView) findViewById(R.id.topTitle);
        topTitle.setText("团购订单");

        radioGroup= (RadioGroup) findViewById(R.id.radioGroup);
        all= (RadioButton) findViewById(R.id.all);
        nonPay= (RadioButton) findViewById(R.id.nonPay);
        payed= (RadioButton) findViewById(R.id.payed);
        comment= (RadioButton) findViewById(R.id.comment);
        refund= (RadioButton) findViewById(R.id.refund);
        viewpager= (ViewPager) findViewById(R.id.viewPager);
        // Checked before the listener is attached, so it does not move the pager, which starts on
        // page 0 anyway.
        all.setChecked(true);
        radioGroup.setOnCheckedChangeListener(new radioGroupListener());
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        // The bound of 5 must match the length of orderstate and the button count; a larger bound
        // would index past the array.
        for (int i=0;i<5;i++){
            RecommendOrderListFragment orderListFragment=new RecommendOrderListFragment(orderstate[i]);
            mAdapter.add(orderListFragment);
        }
        viewpager.setAdapter(mAdapter);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            //选中页面时同步选中对应的单选按钮
            public void onPageSelected(int position) {

                // Checking a button below fires radioGroupListener, which asks the pager for the
                // page it is already on.
                viewpager.setCurrentItem(position);
                if (position==0){
                    all.setChecked(true);
                }else if (position==1){
                    nonPay.setChecked(true);
                }else if (position==2){
                    payed.setChecked(true);
                }else if (position==3){
                    comment.setChecked(true);
                }else {
                    refund.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    class backListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
          finish();
        }
    }
    class radioGroupListener implements RadioGroup.OnCheckedChangeListener{
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // The group has already checked the tapped button, so the setChecked calls in these
            // cases repeat it; only the pager move matters.
            switch (checkedId){
                case R.id.all:
                    all.setChecked(true);
                    viewpager.setCurrentItem(0);
                    break;
                case R.id.nonPay:
                    nonPay.setChecked(true);
                    viewpager.setCurrentItem(1);
                    break;
                case R.id.payed:
                    payed.setChecked(true);
                    viewpager.setCurrentItem(2);
                    break;
                case R.id.comment:
                    comment.setChecked(true);
                    viewpager.setCurrentItem(3);
                    break;
                case R.id.refund:
                    viewpager.setCurrentItem(4);
                    break;
            }
        }
    }


    /**
     * Keeps fragments in add order, so position i holds the page built for orderstate[i]; add
     * skips null.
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



        /**
         * FragmentPagerAdapter calls getItem only for a position the fragment manager holds no
         * fragment for yet.
         */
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
