/*
 * Opens the coupon check page fixed to its success state.
 */
package com.evvovo.activityFind;

import android.os.Bundle;

import com.evvovo.mine.CheckCouponActivity;

import org.androidannotations.annotations.EActivity;

/**
 * The coupon was used: the success page of the coupon check (CheckCouponActivity with state 1).
 */
@EActivity
public class ActivityUseSuccess extends CheckCouponActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the parent reads state 1; it replaces any state the caller
        // passed.
        getIntent().putExtra("state", 1);
        super.onCreate(savedInstanceState);
    }
}
