/*
 * Hosts two favourite lists, news and goods, as tabs over a ViewPager, and makes the edit button a
 * toggle that broadcasts whether those lists should be in delete mode. The tab fragments are
 * created once here and handed to SquareViewPagerAdapter in tab order. The edit state lives only
 * in the button's own label text.
 */
package com.evvovo.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.evvovo.R;
import com.evvovo.adapter.SquareViewPagerAdapter;
import com.evvovo.base.SlidingActivity;
import com.evvovo.responbean.FragmentArrayBean;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends SlidingActivity implements View.OnClickListener {
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private TextView back, edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabLayout = (SlidingTabLayout) findViewById(R.id.tabLayout);
        back = (TextView) findViewById(R.id.back);
        edit = (TextView) findViewById(R.id.edit);
        back.setOnClickListener(this);
        edit.setOnClickListener(this);
        // List order is tab order: index 0 is news and index 1 is goods, which the two setTextSize
        // calls below rely on.
        List<FragmentArrayBean> list = new ArrayList<>();
        FragmentArrayBean fragmentArrayBean1 = new FragmentArrayBean();
        fragmentArrayBean1.fragment = new NewsCollectFragment();
        fragmentArrayBean1.str = "新闻";
        list.add(fragmentArrayBean1);
        FragmentArrayBean fragmentArrayBean = new FragmentArrayBean();
        fragmentArrayBean.fragment = new GoodsCollectFragment();
        fragmentArrayBean.str = "商品";
        list.add(fragmentArrayBean);
        SquareViewPagerAdapter adapter = new SquareViewPagerAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        // Title views exist only after setViewPager has built the tabs, so these calls must come
        // after it.
        tabLayout.getTitleView(0).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tabLayout.getTitleView(1).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.edit:
                // The current label is the state. While it reads the edit label, a press enters
                // delete mode; any other label makes a press leave it.
                String isEdit = edit.getText().toString();
                Intent intent=new Intent("CollectDelect");
                if (isEdit.equals("编辑")) {
                    edit.setText("完成");
                    edit.setTextColor(getResources().getColor(R.color.redtext));
                    intent.putExtra("delete",true);
                } else {
                    edit.setText("编辑");
                    edit.setTextColor(getResources().getColor(R.color.textGray));
                    intent.putExtra("delete",false);
                }
                // Sends the "CollectDelect" action with a boolean "delete" extra on every press,
                // to any receiver registered for that action.
                sendBroadcast(intent);
                break;

        }
    }


}
