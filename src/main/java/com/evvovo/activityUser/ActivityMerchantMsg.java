package com.evvovo.activityUser;

import com.belranex.xydaily.R;
import com.evvovo.swipeback.SwipeBackBaseActivity;

import org.androidannotations.annotations.EActivity;

/**
 * 商铺主页
 */
@EActivity(R.layout.activity_merchant_msg)
public class ActivityMerchantMsg extends SwipeBackBaseActivity {

}
