/*
 * Shows the result of an exchange paid in points. The order id and the product intro come from
 * extras. The first time the screen starts, the order amount is subtracted from the cached user's
 * points. From here the user can reopen the item in ActivityCoinDetails in its already-exchanged
 * mode, or go to ActivityCoin and close this screen.
 */
package com.evvovo.activityShop;

import android.widget.TextView;

import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.responbean.GetGoodsDetialBean;
import com.evvovo.responbean.GetOrderCreatBean;
import com.evvovo.responbean.SetMemberLoginBean;
import com.evvovo.swipeback.SwipeBackBaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 金币支付结果
 */
@EActivity(R.layout.activity_pay_coin)
public class ActivityCoinPay extends SwipeBackBaseActivity {

    @Extra("getOrderCreatBean")
    GetOrderCreatBean getOrderCreatBean;
    @Extra("GetGoodsDetialBean")
    GetGoodsDetialBean goodsDetail;
    @Extra("introExt")
    String introExt;
    @ViewById
    TextView code, check_order, go_pay, title, product;
    /**
     * Guards onStart so that the deduction runs once per activity instance, not each time the
     * screen returns to the foreground.
     */
    private boolean pointsDeducted;

    @AfterViews
    void afterViews() {
        title.setText("兑换结果");
        if (getOrderCreatBean != null) {
            code.setText(getOrderCreatBean.orderid);
        }
        if (introExt != null) {
            product.setText(introExt);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (pointsDeducted) {
            return;
        }
        pointsDeducted = true;
        SetMemberLoginBean bean = App.getInstance().getUser_2();
        // The amount is parsed as a decimal and the result is truncated toward zero, e.g. 500
        // points minus "120.5" gives 379.
        bean.priceNum = (int) (App.getInstance().getUser_2().priceNum - Double.valueOf(getOrderCreatBean.orderamount));
        // Saving through setUser makes the new balance visible to later point checks, such as the
        // ones in ActivityCoinDetails.
        App.getInstance().setUser(bean);
    }

    @Click
    void check_order() {
        ActivityCoinDetails_.IntentBuilder_ builder = new ActivityCoinDetails_.IntentBuilder_(this);
        builder.get().putExtra("orderid", getOrderCreatBean.orderid);
        builder.get().putExtra("goodid", goodsDetail.id);
        // Passing isDuihuan as true makes the detail screen show the order code and a disabled
        // button.
        builder.extra("isDuihuan", true).start();
    }

    @Click
    void go_pay() {
        ActivityCoin_.IntentBuilder_ builder = ActivityCoin_.intent(this);
        builder.start();
        finish();
    }

    @Click
    void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
