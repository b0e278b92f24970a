/*
 * Shows the signed-in member's collection list in one of three categories, loaded from the server
 * in pages of 20. afterViews connects the adapter, the pull-to-refresh layout and the tab
 * listener, then calls getData. getData builds its request from the shared pageIndex and type
 * fields. The tab, refresh and load-more listeners set those fields before calling getData. The
 * data and error listeners then close the refresh or load-more animation, choosing by whether
 * pageIndex is 1.
 */
package com.evvovo.activityUser;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.adapter.CollectAdapter;
import com.evvovo.pullableview.PullableListView;
import com.evvovo.pulltorefresh.PullToRefreshLayout;
import com.evvovo.requestbean.BeanGetMemberCollection;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetMemberCollectionBean;
import com.evvovo.swipeback.SwipeBackBaseActivity;
import com.evvovo.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_collect)
public class ActivityCollect extends SwipeBackBaseActivity {

    @ViewById
    TextView title;
    @ViewById
    PullableListView listView;
    @ViewById
    PullToRefreshLayout mPulltoRefresh;
    CollectAdapter adapter;
    @ViewById
    RadioGroup radioGroup;
    @ViewById
    RadioButton news;
    String[] mTextviewArray = {"新闻", "商品", "商家"};
    int pageSize = 20;
    /**
     * One-based page number. It is reset to 1 by a tab change or a refresh, and set to the next
     * page by load-more.
     */
    int pageIndex = 1;
    /**
     * Collection category sent to the server: 1, 2 or 3, matching the news, goods and merchant
     * radio buttons.
     */
    int type = 1;

    /**
     * Rows shown so far. Page 1 replaces it and later pages append to it.
     */
    List<GetMemberCollectionBean> collectBean = new ArrayList<>();

    @AfterViews
    void afterViews() {
        title.setText("收藏夹");
        adapter = new CollectAdapter();
        listView.setAdapter(adapter);
        mPulltoRefresh.setOnRefreshListener(new refreshListener());
        // The first load uses the defaults, type 1 and page 1. The tab listener is attached
        // afterwards, so only later tab changes trigger reloads.
        getData();
        radioGroup.setOnCheckedChangeListener(new checkChangeListener());
    }

    void getData() {
        BeanGetMemberCollection beanCollect = new BeanGetMemberCollection();
        beanCollect.userid = App.getInstance().getUser_2().userid;
        beanCollect.collectiontype = type;
        beanCollect.pageindex = pageIndex;
        beanCollect.pagesize = pageSize;
        // The current type is captured in dataListener, so the adapter renders the response with
        // the category it was requested for.
        App.getInstance().requestJsonData(beanCollect, new dataListener(type), new errorListener());
    }

    @Click
    void back() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * RadioGroup选择监听器
     */
    class checkChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // A new tab always restarts at page 1, so its response replaces the previous
            // category's rows instead of appending to them. An unmatched id keeps the old type but
            // still reloads.
            pageIndex = 1;
            switch (checkedId) {
                case R.id.news:
                    type = 1;
                    break;
                case R.id.goods://商品
                    type = 2;
                    break;
                case R.id.merchant:
                    type = 3;
                    break;
            }
            getData();
        }
    }

    class dataListener implements Response.Listener<BaseBean<GetMemberCollectionBean>> {

        int type = 1;

        public dataListener(int type) {
            this.type = type;
        }

        @Override
        public void onResponse(BaseBean<GetMemberCollectionBean> response) {
            if (response.verification) {

                // Page 1 takes response.data as the new list object. Later pages addAll into that
                // same list.
                if (pageIndex == 1) {
                    collectBean = response.data;
                } else {
                    collectBean.addAll(response.data);
                }
                adapter.notifyData(collectBean, type);
            }


            // This runs even when verification fails, so the animation always stops.
            if (pageIndex == 1) {
                mPulltoRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
            } else {
                mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
        }
    }

    class errorListener implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError error) {
            ToastUtil.showToast("加载失败");
            if (pageIndex == 1) {
                mPulltoRefresh.refreshFinish(PullToRefreshLayout.FAIL);
            } else {
                mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.FAIL);
            }
        }
    }

    class refreshListener implements PullToRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            pageIndex = 1;
            getData();
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // A count that is a multiple of the page size means the last page was full. For
            // example, 40 rows gives 40 % 20 = 0, so page 40/20+1 = 3 is requested. 35 rows means
            // everything is loaded. 0 rows requests page 1.
            if ((adapter.getCount() % pageSize) == 0) {
                pageIndex = adapter.getCount() / pageSize + 1;
                getData();
            } else {
                ToastUtil.showToast("已经全部加载完");
                mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
        }
    }
}
