/*
 * Shows the shop orders as swipeable tabs, one OrderListFragment per order state. onCreate pairs
 * each state code in orderstates with the label at the same index in orderStateName and wraps each
 * pair in a FragmentArrayBean. It hands the list to SquareViewPagerAdapter and then binds the
 * SlidingTabLayout to the ViewPager.
 */
package com.evvovo.mine;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.evvovo.R;
import com.evvovo.adapter.SquareViewPagerAdapter;
import com.evvovo.responbean.FragmentArrayBean;

import java.util.ArrayList;
import java.util.List;

public class OnlineshopOrderActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onlineshop_order);
        TextView back = (TextView) findViewById(R.id.back);
        TextView title = (TextView) findViewById(R.id.topTitle);
        title.setText("商城订单");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        SlidingTabLayout tabLayout = (SlidingTabLayout) findViewById(R.id.tabLayout);
        // Keeps one page on each side of the current tab alive.
        viewPager.setOffscreenPageLimit(1);
        List<FragmentArrayBean> list = new ArrayList<>();
        // The loop is bounded by orderstates, so both arrays must keep the same length and order,
        // e.g. index 1 pairs state "1" with the label "待付款".
        for (int i = 0; i < orderstates.length; i++) {
            FragmentArrayBean fragmentArrayBean = new FragmentArrayBean();
            fragmentArrayBean.fragment = new OrderListFragment(orderstates[i]);
            fragmentArrayBean.str = orderStateName[i];
            list.add(fragmentArrayBean);
        }

        SquareViewPagerAdapter squareViewPagerAdapter = new SquareViewPagerAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(squareViewPagerAdapter);
        tabLayout.setViewPager(viewPager);
    }

    /**
     * Field initializers run at construction, so both arrays are filled before onCreate reads
     * them.
     */
    String[] orderstates = new String[]{"0", "1", "2", "3", "4", "5"};
    String[] orderStateName = new String[]{"全部", "待付款", "待发货", "待收货", "待评价", "退款"};
}
