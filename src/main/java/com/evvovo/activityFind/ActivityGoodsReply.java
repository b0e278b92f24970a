/*
 * Lets a logged-in user rate and review the first product of an order. afterViews shows that
 * product's name and prepares a result intent carrying the list position passed in. reply sends
 * the overall rating and text, or opens login when no user is logged in. A successful response
 * (state 1) returns RESULT_OK with that intent and closes the screen. While the activity is alive,
 * a broadcast receiver registered in onStart can update the recommendation text.
 */
package com.evvovo.activityFind;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.Response;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.activityUser.ActivityLogin_;
import com.evvovo.requestbean.BeanSetGoodsCommentList;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetOrderListRsp;
import com.evvovo.responbean.SetGoodsCommentListBean;
import com.evvovo.swipeback.SwipeBackBaseActivity;
import com.evvovo.view.ClearEditText;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_merchant_reply)
public class ActivityGoodsReply extends SwipeBackBaseActivity implements View.OnClickListener {
    @ViewById
    TextView back;
    @ViewById RatingBar startAll;
    @ViewById RatingBar start1;
    @ViewById RatingBar start2;
    @ViewById RatingBar start3;
    @ViewById RatingBar start4;
    @ViewById TextView title;
    @ViewById TextView remark;
    @ViewById TextView tuijian;
    @ViewById ClearEditText content;
    @ViewById TextView reply;
    @Extra("OrderListBean")GetOrderListRsp OrderListBean;
    @Extra("position") int position;
    Intent intent;

    String ACTION = "ActivityMerchantReply";

    @AfterViews void afterViews(){
        title.setText("评价");
        // Only the first order item is used here and in reply, so the order must have at least one
        // item.
        remark.setText(OrderListBean.orderItem.get(0).ProductName);
        content.setGravity(Gravity.LEFT);
        tuijian.setOnClickListener(this);

        intent = new Intent();
        // The position extra is returned unchanged so the caller can tell which list entry was
        // reviewed.
        intent.putExtra("position", position);
    }

    /**
     * Handles broadcasts for ACTION and copies their "recommend" extra into the tuijian label.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent!=null) {
                String recommend = intent.getStringExtra("recommend");
                tuijian.setText(recommend);
            }
        }
    };


    /**
     * The subject, title and order id come from the order's first item; fen is taken only from the
     * overall startAll bar.
     */
    @Click void reply(){
        if(App.getInstance().isLogin()){
            BeanSetGoodsCommentList bean = new BeanSetGoodsCommentList();
            bean.subjectid = OrderListBean.orderItem.get(0).ProductID;
            bean.uid = App.getInstance().getUser_2().userid;
            bean.orderid = OrderListBean.orderid;
            bean.content = content.getText().toString();
            bean.fen = startAll.getRating();
            bean.title = OrderListBean.orderItem.get(0).ProductName;
            // No error listener is given, so a failed request leaves the screen as it is.
            App.getInstance().requestJsonData(bean,new listener(),null);
        }else{
            ActivityLogin_.intent(this).start();
        }
    }

    @Click void back(){
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            default:
                return;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION);
        // onStart runs again each time the activity returns to the foreground; the flag keeps the
        // receiver from being registered more than once.
        if (!receiverRegistered) {
            registerReceiver(receiver,intentFilter);
            receiverRegistered = true;
        }
    }

    /**
     * Starts false and is set only after the first registration.
     */
    private boolean receiverRegistered;

    @Override
    protected void onDestroy() {
        // The receiver is always registered by onStart before this point, so it is unregistered
        // once here.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    class listener implements Response.Listener<BaseBean<SetGoodsCommentListBean>>{
        @Override
        public void onResponse(BaseBean<SetGoodsCommentListBean> baseBean) {
            // Only the first data entry is read: its msg is shown, and a state of 1 means the
            // review was accepted.
            if(baseBean.verification && baseBean.data!=null){
                App.getInstance().showToast(baseBean.data.get(0).msg);
                if(baseBean.data.get(0).state == 1){
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        }
    }
}
