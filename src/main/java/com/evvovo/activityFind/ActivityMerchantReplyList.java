/*
 * Turns the merchant page's "merchantid" extra into the key the review list reads, so the parent
 * screen loads that merchant's reviews.
 */
package com.evvovo.activityFind;

import android.os.Bundle;

import com.evvovo.BaseConstant;
import com.evvovo.square.RecommendEvaluateActivity;

import org.androidannotations.annotations.EActivity;

/**
 * All reviews of a merchant, as the merchant page opens them (ActivityMerchantReplyList_ with
 * "merchantid"); it is RecommendEvaluateActivity for that merchant.
 */
@EActivity
public class ActivityMerchantReplyList extends RecommendEvaluateActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This has to run before super.onCreate so the parent finds the id; a missing "merchantid"
        // becomes -1.
        getIntent().putExtra(BaseConstant.SQUAREEVALUATEMERCHANT_ID, getIntent().getIntExtra("merchantid", -1));
        super.onCreate(savedInstanceState);
    }
}
