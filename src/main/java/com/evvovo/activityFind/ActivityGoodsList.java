/*
 * Shows a paged, pull-to-refresh list of goods fetched from the server and filtered by three
 * selector views. afterView builds the selectors and adapter, wires the listeners, then requests
 * page 1. Each selector callback stores its choice in coulmntype, area or ordertype and requests
 * page 1 again. getData records the requested page in pageIndex, and the response and error
 * listeners read that field to choose between finishing a refresh or a load-more, and between
 * replacing or extending goodsAll.
 */
package com.evvovo.activityFind;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.adapter.GoodsAdapter;
import com.evvovo.classifyView.ViewLeft;
import com.evvovo.classifyView.ViewMiddle;
import com.evvovo.classifyView.ViewRight;
import com.evvovo.network.GetData;
import com.evvovo.pulltorefresh.PullToRefreshLayout;
import com.evvovo.requestbean.BeanGetGoodsList;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetGoodsListRsp;
import com.evvovo.tools.ActivityManger;
import com.evvovo.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_goods_list)
public class ActivityGoodsList extends Activity {
    @ViewById
    TextView location;
    @ViewById
    ListView listView;
    private ViewLeft viewLeft;
    private ViewMiddle viewMiddle;
    private ViewRight viewRight;
    ArrayList<View> mViewArray = new ArrayList<View>();

    GoodsAdapter adapter;
    @ViewById PullToRefreshLayout mPulltoRefresh;
    @ViewById View contentLayout;
    @Extra("place") int place;
    @Extra("mobilecolumnid") int mobilecolumnid;

    /**
     * Filter values sent with every request; each stays null until its selector first reports a
     * choice, except coulmntype, which afterView seeds from the extra.
     */
    Object coulmntype;
    Object area;
    Object  ordertype;

    /**
     * Page length sent to the server; onLoadMore also uses it to infer whether the last page came
     * back full.
     */
    int pageSize = 20;
    int pageIndex = 1;
    /**
     * Accumulated rows across pages; page 1 replaces it with the parsed list, later pages append
     * to that same list.
     */
    List<GetGoodsListRsp> goodsAll = new ArrayList<>();

    @AfterViews
    void afterView(){
        location.setBackgroundResource(R.drawable.btn_search);
        location.setVisibility(View.VISIBLE);
        viewLeft = new ViewLeft(this);
        viewMiddle = new ViewMiddle(this);
        viewRight = new ViewRight(this);

        mViewArray.add(viewLeft);
        mViewArray.add(viewMiddle);
        mViewArray.add(viewRight);

        ArrayList<String> mTextArray = new ArrayList<String>();
        mTextArray.add("附近");
        mTextArray.add("类目");
        mTextArray.add("智能");

        adapter = new GoodsAdapter();
        listView.setAdapter(adapter);

        initListener();

        // Starts the category filter from the column id passed in, so the first request is already
        // scoped to it.
        coulmntype = mobilecolumnid;
        mPulltoRefresh.requestLayout();
        mPulltoRefresh.setOnRefreshListener(new refreshListener());

        // Page 1 makes the response listener replace the list and finish the layout as a refresh.
        getData(1);
        ActivityManger.addActivity(this);
    }
    private void initListener() {
        // Each selector writes only its own filter field and keeps the other two, then reloads
        // from page 1.
        viewLeft.setOnSelectListener(new ViewLeft.OnSelectListener() {

            @Override
            public void getValue(String showText,String scid) {
                onRefresh(viewLeft, showText);
                area = scid;
                getData(1);
            }
        });
        viewMiddle.setOnSelectListener(new ViewMiddle.OnSelectListener() {

            @Override
            public void getValue(String showText,int mobilecolumnid) {
                onRefresh(viewMiddle, showText);
                coulmntype=mobilecolumnid;
                getData(1);
            }
        });
        viewRight.setOnSelectListener(new ViewRight.OnSelectListener() {

            @Override
            public void getValue(String distance, String showText) {
                onRefresh(viewRight, showText);
                ordertype=distance;
                getData(1);
            }
        });
    }
    private void onRefresh(View view, String showText) {
    }
    private int getPositon(View tView) {
        for (int i = 0; i < mViewArray.size(); i++) {
            if (mViewArray.get(i) == tView) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Builds the request from the current filter fields and location; setting this.pageIndex first
     * is what lets the listeners, which run later, tell a refresh from a load-more.
     */
    void getData(int pageIndex){
        this.pageIndex = pageIndex;
        BeanGetGoodsList beanGetGoodsList = new BeanGetGoodsList();
        beanGetGoodsList.place = place;
        beanGetGoodsList.lng = App.getInstance().lng;
        beanGetGoodsList.lat = App.getInstance().lat;
        beanGetGoodsList.coulmntype = coulmntype;
        beanGetGoodsList.pageSize = pageSize;
        beanGetGoodsList.pageIndex = pageIndex;
        beanGetGoodsList.area = area;
        beanGetGoodsList.ordertype = ordertype;
        // Fixed picture size values passed to the server with every page request.
        beanGetGoodsList.picwidth = 240;
        beanGetGoodsList.picheight = 144;

        // This activity is passed to requestData, and onDestroy passes the same activity to
        // requestCancle.
        App.getInstance().requestData(this,this,GetData.GetGoodsList,beanGetGoodsList,new goodsListListener(),new errorListener());
    }


    @Click
    void back(){
        finish();
    }
    @Click void location(){
        ActivitySearch_.intent(this).extra("data","good").start();
    }


    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Pending requests are dropped before teardown so their listeners do not touch this
        // activity after it is gone.
        App.getInstance().requestCancle(this);
        super.onDestroy();
    }

    class refreshListener implements PullToRefreshLayout.OnRefreshListener{
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            pageIndex= 1;
            getData(pageIndex);
        }
        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // A count that is an exact multiple of pageSize is read as "more may exist". For
            // example, 40 rows gives page 40/20+1 = 3, while 35 rows shows the all-loaded toast
            // and closes the load-more spinner.
            if(adapter.getCount()%pageSize==0) {
                pageIndex = adapter.getCount() / pageSize + 1;
                getData(pageIndex);
            }else{
                ToastUtil.showToast("已经全部加载完");
                mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
        }
    }
    class errorListener implements Response.ErrorListener{

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            // pageIndex holds the page last requested, so a failed first page ends the refresh and
            // any later page ends the load-more.
            if(pageIndex == 1)
                mPulltoRefresh.refreshFinish(PullToRefreshLayout.FAIL);
            else
                mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.FAIL);
        }
    }
    class goodsListListener implements Response.Listener<String>{

        @Override
        public void onResponse(String s) {
            App.getInstance().Log.d(s);
            // The response is a raw string parsed here into a generic wrapper whose data is a list
            // of goods.
            BaseBean<GetGoodsListRsp> baseBean = JSON.parseObject(s, new TypeReference<BaseBean<GetGoodsListRsp>>() {
            });
            // With verification false nothing is changed and no finish call is made on the pull
            // layout.
            if(baseBean.verification){
                if(pageIndex==1){
                    goodsAll = baseBean.data;
                }else{
                    goodsAll.addAll(baseBean.data);
                }
                // The whole accumulated list is handed to the adapter each time, not only the new
                // page.
                adapter.addData(goodsAll);
                if(pageIndex==1)
                    mPulltoRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
                else
                    mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
        }
    }
}
