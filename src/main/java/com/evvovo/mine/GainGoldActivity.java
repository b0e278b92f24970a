/*
 * Hosts three gold-coin tabs in one container: rules, earning details and exchange records.
 * onCreate builds all three fragments once and shows the rule fragment first. checkChangeListener
 * then swaps the container's content to the fragment that matches the checked radio button.
 * Because the same instances are reused, each fragment keeps its fields between switches.
 */
package com.evvovo.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evvovo.R;

public class GainGoldActivity extends FragmentActivity {

    private RadioButton details;
    private RadioButton exchange;
    private RadioButton gold;
    FragmentGoldRule mFragmentGoldRule;
    FragmentGoldDetails mFragmentGoldDetails;
    FragmentGoldExchange mFragmentGoldExchange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gain_gold);
        RadioGroup checkGroup = (RadioGroup) findViewById(R.id.radioGroup);

        exchange = (RadioButton) findViewById(R.id.exchange);
        details = (RadioButton) findViewById(R.id.details);
        gold = (RadioButton) findViewById(R.id.gold);
        TextView back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        checkGroup.setOnCheckedChangeListener(new checkChangeListener());
        // The fragments are created once and held in fields, so switching back to a tab puts the
        // same object into the container rather than a new one.
        mFragmentGoldRule = new FragmentGoldRule();
        mFragmentGoldDetails = new FragmentGoldDetails();
        mFragmentGoldExchange = new FragmentGoldExchange();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, mFragmentGoldRule).commit();
    }

    class checkChangeListener implements RadioGroup.OnCheckedChangeListener {

        @SuppressLint("Recycle")
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            // Each replace removes whatever fragment is in R.id.fragment and adds the chosen one;
            // an id not listed here leaves the container unchanged.
            switch (checkedId) {
                case R.id.exchange:
                    //兑换记录
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment, mFragmentGoldExchange).commit();
                    break;
                case R.id.details:
                    //获取明细
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment, mFragmentGoldDetails).commit();
                    break;
                case R.id.gold:
                    //金币规则
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment, mFragmentGoldRule).commit();
                    break;
            }

        }
    }


}
