/*
 * Shows a swipe-back screen from the activity_coupon layout whose only behaviour is setting its
 * title once the views are injected.
 */
package com.evvovo.activityUser;

import android.widget.TextView;

import com.belranex.xydaily.R;
import com.evvovo.swipeback.SwipeBackBaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_coupon)
public class ActivityCoupon extends SwipeBackBaseActivity{

    @ViewById
    TextView title;
    @AfterViews
    void afterView(){
        title.setText("优惠券");
    }
}
