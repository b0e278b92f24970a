/*
 * Shows the family and personal gold balances passed in by the caller, then reports the user's
 * choice as a result code and closes. The balances are read from the launching intent once, in
 * onCreate. Every tap on either balance or on back ends the screen, so the caller reads only the
 * result code.
 */
package com.evvovo.mall;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.base.BaseAutoLayoutActivity;

/**
 * Picks the gold that pays part of an order: result code 2 for the family account's gold, 3 for
 * the user's own ("familyglod" and "userglod" give the balances shown).
 */
public class ActivityOnlineshopUserGold extends BaseAutoLayoutActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onlineshop_user_gold);
        ((TextView) findViewById(R.id.title)).setText("使用金币");
        ((TextView) findViewById(R.id.familyglod)).setText("家庭金币：" + getIntent().getIntExtra("familyglod", 0));
        ((TextView) findViewById(R.id.userglod)).setText("个人金币：" + getIntent().getIntExtra("userglod", 0));
        findViewById(R.id.familyglod).setOnClickListener(this);
        findViewById(R.id.userglod).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back matches no case, so no result is set and the caller gets the default
        // RESULT_CANCELED, which it can tell apart from codes 2 and 3.
        switch (v.getId()) {
            case R.id.familyglod:
                setResult(2);
                break;
            case R.id.userglod:
                setResult(3);
                break;
        }
        finish();
    }
}
