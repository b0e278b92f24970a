/*
 * Hosts three gold-related fragments in one container and switches between them with a radio
 * group. All three fragments are created once in afterViews and reused. Each switch replaces what
 * the container shows, and the rule fragment is shown first.
 */
package com.evvovo.activityShop;

import android.annotation.SuppressLint;
import android.support.v4.app.FragmentActivity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.belranex.xydaily.R;
import com.evvovo.mine.FragmentGoldDetails;
import com.evvovo.mine.FragmentGoldExchange;
import com.evvovo.mine.FragmentGoldRule;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 金币规则
 */
@EActivity(R.layout.activity_gain_gold)
public class ActivityGainGold extends FragmentActivity {

    @ViewById
    RadioGroup radioGroup;
    @ViewById
    RadioButton details, gold, exchange;
    FragmentGoldRule mFragmentGoldRule;
    FragmentGoldDetails mFragmentGoldDetails;
    FragmentGoldExchange mFragmentGoldExchange;

    @AfterViews
    void afterViews() {
        radioGroup.setOnCheckedChangeListener(new checkChangeListener());
        mFragmentGoldRule = new FragmentGoldRule();
        mFragmentGoldDetails = new FragmentGoldDetails();
        mFragmentGoldExchange = new FragmentGoldExchange();
        // The first content is the rule fragment, the same one the gold button selects.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, mFragmentGoldRule).commit();
    }

    @Click
    void back() {
        finish();
    }

    class checkChangeListener implements RadioGroup.OnCheckedChangeListener {

        @SuppressLint("Recycle")
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // The ids gold, details and exchange map to the rule, details and exchange fragments;
            // any other id changes nothing.
            switch (checkedId) {
                case R.id.gold:
                    // replace removes the current fragment from the container, but the same
                    // instance comes back on the next switch to its button.
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment, mFragmentGoldRule).commit();
                    break;
                case R.id.details:
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment, mFragmentGoldDetails).commit();
                    break;
                case R.id.exchange:
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment, mFragmentGoldExchange).commit();
                    break;

                default:
                    break;
            }

        }

    }
}
