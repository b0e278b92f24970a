/*
 * Shows a paged list of activities. onStart and pull-to-refresh reload page 1, and load-more asks
 * for the next page of pageSize items. activeListener replaces or extends listAdd depending on
 * pageIndex, saves it under GetData.GetMemberActive, gives it to the adapter and ends the matching
 * refresh or load-more state. errorListener ends that same state with FAIL. Tapping a row opens
 * ActivityActiveContent with the row's newsid.
 */
package com.evvovo.activityLife;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.adapter.ActiveAdapter;
import com.evvovo.network.GetData;
import com.evvovo.pulltorefresh.PullToRefreshLayout;
import com.evvovo.requestbean.BeanGetActiveList;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetActiveListBean;
import com.evvovo.swipeback.SwipeBackBaseActivity;
import com.evvovo.tools.CDUtil;
import com.evvovo.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_active)
public class ActivityActiveList extends SwipeBackBaseActivity {
    @ViewById
    TextView title;
    @ViewById
    PullToRefreshLayout refresh_view;
    @ViewById
    ListView content_view;

    ActiveAdapter adapter;


    /**
     * pageIndex counts from 1 and also tells both reply listeners whether they answer a refresh or
     * a load-more.
     */
    int pageSize = 20, pageIndex = 1;
    List<GetActiveListBean> listAdd = new ArrayList<>();

    @AfterViews
    void afterView() {

        refresh_view.requestLayout();
        refresh_view.setOnRefreshListener(new refreshListener());

        adapter = new ActiveAdapter();
        content_view.setAdapter(adapter);


        content_view.setOnItemClickListener(new itemListener());

        title.setText("活动");

        // Restores the list saved by activeListener; a later page reply appends to it, while a
        // page 1 reply replaces it.
        listAdd = (ArrayList<GetActiveListBean>) CDUtil.readObject(GetData.GetMemberActive);


    }

    @Override
    protected void onStart() {
        super.onStart();

        // Reset on every start, so returning from a detail page reloads the list from the top.
        pageIndex = 1;
        getData(pageIndex);
    }

    private void getData(int pageIndex) {

        BeanGetActiveList beanGetActiveList = new BeanGetActiveList();
        beanGetActiveList.pageIndex = pageIndex;
        beanGetActiveList.pageSize = pageSize;
        beanGetActiveList.picwidth = 0;
        beanGetActiveList.picheight = 0;

        App.getInstance().requestData(ActivityActiveList.this, this, GetData.GetActiveList, beanGetActiveList, new activeListener(), new errorListener());

    }

    @Click
    void back() {
        finish();
    }


    class refreshListener implements PullToRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            pageIndex = 1;
            getData(pageIndex);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // A row count that is a multiple of pageSize means more may follow: 40 rows asks for
            // page 3, while 45 rows means the last page was short and loading stops.
            if (adapter.getCount() % pageSize == 0) {
                pageIndex = adapter.getCount() / pageSize + 1;
                getData(pageIndex);
            } else {
                ToastUtil.showToast("已经全部加载完");
                refresh_view.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
        }
    }

    class activeListener implements Response.Listener<String> {

        @Override
        public void onResponse(String response) {
            BaseBean<GetActiveListBean> baseBean = JSON.parseObject(response, new TypeReference<BaseBean<GetActiveListBean>>() {
            });
            if (baseBean.verification) {

                // Page 1 replaces the list and later pages are appended, so the adapter always
                // gets the whole list.
                if (pageIndex == 1)
                    listAdd = baseBean.data;
                else
                    listAdd.addAll(baseBean.data);

                CDUtil.saveObject(listAdd, GetData.GetMemberActive);

                adapter.addData(listAdd);

                if (listAdd != null && listAdd.size() == 0 && pageIndex == 1)
                    ToastUtil.showToast("暂无数据！");

                // Ends whichever gesture started the request, judged by pageIndex.
                if (pageIndex == 1)
                    refresh_view.refreshFinish(PullToRefreshLayout.SUCCEED);
                else
                    refresh_view.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
        }
    }

    class errorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            if (pageIndex == 1)
                refresh_view.refreshFinish(PullToRefreshLayout.FAIL);
            else
                refresh_view.loadmoreFinish(PullToRefreshLayout.FAIL);
        }
    }

    class itemListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ActivityActiveContent_.IntentBuilder_ builder_ = new ActivityActiveContent_.IntentBuilder_(ActivityActiveList.this);
            // The key "newsid" is the extra ActivityActiveContent reads.
            builder_.get().putExtra("newsid", adapter.getItem(position).newsid);
            builder_.start();
        }
    }

}
