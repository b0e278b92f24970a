/*
 * Shows a two-pane browse screen: a list of institution categories and a pull-to-refresh list of
 * the institutions in the selected category. Loading runs in a fixed order: getData fetches the
 * categories, classListener selects the first one and requests its first page, and
 * institutionsListner fills the second list. The fields cid and pageIndex carry the current
 * category and page between the request builder and the response listeners. Rows arrive 20 per
 * page, and the next page is worked out from how many rows the adapter already holds.
 */
package com.evvovo.activityNews;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.adapter.InstituClassAdapter;
import com.evvovo.adapter.InstitutionAdapter;
import com.evvovo.pulltorefresh.PullToRefreshLayout;
import com.evvovo.requestbean.BeanGetInstitutionsClasslist;
import com.evvovo.requestbean.BeanGetInstitutionsList;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetInstitutionsClasslistRsp;
import com.evvovo.responbean.GetInstitutionsListBean;
import com.evvovo.swipeback.SwipeBackBaseActivity;
import com.evvovo.tools.ToastUtil;
import com.evvovo.multiStateLayout.MultiStateView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_allinstitu)
public class ActivityAllInstitu extends SwipeBackBaseActivity {

    @ViewById
    ListView classList, instituList;
    @ViewById
    TextView title;
    InstituClassAdapter  adapter;
    InstitutionAdapter adapter2;
    @ViewById
    PullToRefreshLayout refresh_view;
    @ViewById
    MultiStateView mMultiStateView;
    /**
     * Page of the latest request; the listeners read this field, not the argument passed to
     * getData2, to decide whether to finish a refresh or a load-more.
     */
    int pageIndex = 1;
    int cid;
    /**
     * Rows shown so far; page 1 replaces this list with the response's own list, and later pages
     * append to that list.
     */
    List<GetInstitutionsListBean> institutionsListBean = new ArrayList<GetInstitutionsListBean>();

    @AfterViews
    void init() {
        title.setText("全部机构");
        adapter = new InstituClassAdapter();
        classList.setAdapter(adapter);
        adapter2 = new InstitutionAdapter();
        instituList.setAdapter(adapter2);
        refresh_view.requestLayout();
        refresh_view.setOnRefreshListener(new refreshListener());
        // The retry button sits in the view for state 1, which classError switches to, so a failed
        // category load restarts from the category request.
        mMultiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
        getData();
    }

    /**
     * A tapped category becomes the current cid, is marked in the category list and has its
     * institutions loaded from page 1.
     */
    @ItemClick
    public void classList(GetInstitutionsClasslistRsp item) {
        cid = item.cid;
        adapter.check(item.cid);
        pageIndex = 1;
        getData2(pageIndex);
    }

    void getData() {
        mMultiStateView.setViewState(3);
        BeanGetInstitutionsClasslist bean = new BeanGetInstitutionsClasslist();
        App.getInstance().requestJsonData(bean, new classListener(), new classError());
    }

    /**
     * Builds one request for 20 institutions of the current cid with an 80 by 80 picture size; the
     * user id comes from the App's stored user.
     */
    void getData2(int pageIndex) {
        BeanGetInstitutionsList institutionsList = new BeanGetInstitutionsList();
        institutionsList.userid = App.getInstance().getUser_2().userid;
        institutionsList.pageindex = pageIndex;
        institutionsList.pagesize = 20;
        institutionsList.picheight = 80;
        institutionsList.picwidth = 80;
        institutionsList.cid = cid;
        App.getInstance().requestJsonData(institutionsList, new institutionsListner(), new institutionsistener());
    }

    @Click
    void back() {
        finish();
    }

    class classError implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            mMultiStateView.setViewState(1);
        }
    }

    /**
     * Selects the first category and loads its page 1; an empty category list skips the
     * institution request but still sets state 0.
     */
    class classListener implements Response.Listener<BaseBean<GetInstitutionsClasslistRsp>> {
        @Override
        public void onResponse(BaseBean<GetInstitutionsClasslistRsp> response) {
            adapter.addData(response.data);
            if (response.data.size() > 0) {
                adapter.check(response.data.get(0).cid);
                cid=response.data.get(0).cid;
                getData2(1);
            }
            mMultiStateView.setViewState(0);
        }
    }
    /**
     * A failed institution page only closes the pull indicator, as a refresh when pageIndex is 1
     * and as a load-more otherwise; rows already shown stay.
     */
    class institutionsistener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (pageIndex == 1) {
                refresh_view.refreshFinish(PullToRefreshLayout.FAIL);
            } else {
                refresh_view.loadmoreFinish(PullToRefreshLayout.FAIL);
            }
        }
    }

    class institutionsListner implements Response.Listener<BaseBean<GetInstitutionsListBean>>{
        @Override
        public void onResponse(BaseBean<GetInstitutionsListBean> response) {
            if(pageIndex==1){
                institutionsListBean=response.data;
            }else {
                institutionsListBean.addAll(response.data);
            }
            // The whole accumulated list is passed on with every response, with 0 as the second
            // argument.
            adapter2.addData(institutionsListBean,0);
            if (pageIndex == 1) {
                refresh_view.refreshFinish(PullToRefreshLayout.SUCCEED);
            } else {
                refresh_view.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
        }
    }

    class refreshListener implements PullToRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            pageIndex = 1;
            getData2(pageIndex);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // The next page follows from the row count: 40 rows gives 40 % 20 == 0 and page 40 /
            // 20 + 1 = 3, while 37 rows means the last page came back short, so the user is told
            // everything is loaded and the indicator is closed.
            if (adapter2.getCount() % 20 == 0) {
                pageIndex = adapter2.getCount() / 20 + 1;
                getData2(pageIndex);
            } else {
                ToastUtil.showToast("已经全部加载完");
                refresh_view.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
        }

    }

}
