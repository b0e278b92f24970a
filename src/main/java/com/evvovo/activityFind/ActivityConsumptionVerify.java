package com.evvovo.activityFind;

import com.evvovo.mine.BusinessCouponActivity;

import org.androidannotations.annotations.EActivity;

/**
 * Verifying a customer's consumption code under the name the merchant menu starts it by; it is
 * BusinessCouponActivity (the code is the coupon's SN).
 */
@EActivity
public class ActivityConsumptionVerify extends BusinessCouponActivity {
}
