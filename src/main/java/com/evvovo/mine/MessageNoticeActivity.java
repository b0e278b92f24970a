/*
 * Shows push messages and system notices as two pages of a ViewPager, with two CheckedTextView
 * tabs and underline views kept in step with the current page. A tab click and a page swipe both
 * go through checkedRb0 or checkedRb1, so tab state, underline visibility and pager position are
 * updated in one place.
 */
package com.evvovo.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.adapter.FragmentStatePagerAdapter;

//消息通知，系统通知
public class MessageNoticeActivity extends AppCompatActivity implements View.OnClickListener {
    FragmentStatePagerAdapter adapter;
    private ViewPager pager;
    private TextView back;
    private View line1;
    private CheckedTextView rb1;
    private View line0;
    private CheckedTextView rb0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_notice);
        pager = (ViewPager) findViewById(R.id.pager);
        back = (TextView) findViewById(R.id.back);

        line1 = findViewById(R.id.line1);
        rb1 = (CheckedTextView) findViewById(R.id.rb1);
        line0 = findViewById(R.id.line0);
        rb0 = (CheckedTextView) findViewById(R.id.rb0);
        back.setOnClickListener(this);
        rb0.setOnClickListener(this);
        rb1.setOnClickListener(this);

        // Page 0 is PushListFragment and page 1 is SystemNoticeFragment; the rb0 and rb1 tabs map
        // to these indices.
        Fragment[] fragments = new Fragment[]{new PushListFragment(), new SystemNoticeFragment()};
        adapter = new FragmentStatePagerAdapter(getSupportFragmentManager(), fragments);

        // With a limit of 1, the other of the two pages is kept alive while either one is shown.
        pager.setOffscreenPageLimit(1);
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new pagerChangerListener());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rb0:
                checkedRb0();
                break;
            case R.id.rb1:
                checkedRb1();
                break;
        }
    }

    void checkedRb0() {
        // The isChecked guard ends the loop: setCurrentItem fires onPageSelected, which calls back
        // here and finds the tab already checked.
        if (!rb0.isChecked()) {
            rb0.setChecked(true);
            rb1.setChecked(false);
            line0.setVisibility(View.VISIBLE);
            line1.setVisibility(View.INVISIBLE);
            pager.setCurrentItem(0);
        }
    }

    void checkedRb1() {
        if (!rb1.isChecked()) {
            rb1.setChecked(true);
            rb0.setChecked(false);
            line1.setVisibility(View.VISIBLE);
            line0.setVisibility(View.INVISIBLE);
            pager.setCurrentItem(1);
        }
    }

    class pagerChangerListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Any position other than 0 selects the second tab, which covers the only other page.
            if (position == 0) checkedRb0();
            else checkedRb1();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
