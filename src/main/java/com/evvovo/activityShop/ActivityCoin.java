package com.evvovo.activityShop;

import com.evvovo.mine.CoinActivity;

import org.androidannotations.annotations.EActivity;

/**
 * The gold mall under the name the older screens start it by (ActivityCoin_); it is CoinActivity.
 */
@EActivity
public class ActivityCoin extends CoinActivity {
}
