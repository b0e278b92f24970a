/*
 * Lists institution categories beside a pull-to-refresh list of the institutions in whichever
 * category is selected. getData loads the categories first; classListener then marks the first
 * category, stores its cid and asks getData2 for page 1, whose reply institutionsListner puts into
 * the second list. The fields cid and pageIndex are shared between request building and response
 * handling, so they hold the category and page of the latest request. Rows arrive 20 per page, and
 * the next page number is derived from the adapter's current count.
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
import com.evvovo.adapter.InstitutionAdapter2;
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
public class ActivityAllInstitu2 extends SwipeBackBaseActivity {

    @ViewById
    ListView classList, instituList;
    @ViewById
    TextView title;
    InstituClassAdapter adapter;
    InstitutionAdapter2 adapter2;
    @ViewById
    PullToRefreshLayout refresh_view;
    @ViewById
    MultiStateView mMultiStateView;
    /**
     * The listeners compare this field with 1, not getData2's argument of the same name, to choose
     * between refreshFinish and loadmoreFinish.
     */
    int pageIndex = 1;
    int cid;
    /**
     * Starts empty; on page 1 it is replaced by the response's list, which later pages then
     * extend.
     */
    List<GetInstitutionsListBean> institutionsListBean = new ArrayList<GetInstitutionsListBean>();

    @AfterViews
    void init() {
        title.setText("全部机构");
        adapter = new InstituClassAdapter();
        classList.setAdapter(adapter);
        adapter2 = new InstitutionAdapter2();
        instituList.setAdapter(adapter2);
        refresh_view.requestLayout();
        refresh_view.setOnRefreshListener(new refreshListener());
        // Retry lives in the state 1 view that classError shows, and reruns the full load starting
        // with the categories.
        mMultiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
        getData();
    }

    /**
     * Switching category resets paging to page 1, so the reply replaces the rows of the previous
     * category.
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
     * One page is 20 institutions of the current cid, requested with an 80 by 80 picture size
     * under the stored user's id.
     */
    void getData2(int pageIndex) {
        BeanGetInstitutionsList institutionsList = new BeanGetInstitutionsList();
        institutionsList.userid = App.getInstance().getUser_2().userid;
        institutionsList.pageindex = pageIndex;
        institutionsList.picheight = 80;
        institutionsList.picwidth = 80;
        institutionsList.pagesize = 20;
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
     * Categories go into the left list; when at least one came back, the first becomes current and
     * its page 1 is requested. State 0 is set either way, even for an empty reply.
     */
    class classListener implements Response.Listener<BaseBean<GetInstitutionsClasslistRsp>> {
        @Override
        public void onResponse(BaseBean<GetInstitutionsClasslistRsp> response) {
            adapter.addData(response.data);
            if (response.data.size() > 0) {
                adapter.check(response.data.get(0).cid);
                cid = response.data.get(0).cid;
                getData2(1);
            }
            mMultiStateView.setViewState(0);
        }
    }

    /**
     * Institution failures leave the rows and the state view untouched and only end the refresh
     * (page 1) or the load-more (later pages) as failed.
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

    class institutionsListner implements Response.Listener<BaseBean<GetInstitutionsListBean>> {
        @Override
        public void onResponse(BaseBean<GetInstitutionsListBean> response) {
            if (pageIndex == 1) {
                institutionsListBean = response.data;
            } else {
                institutionsListBean.addAll(response.data);
            }
            // The current cid is passed along with the whole accumulated list.
            adapter2.addData(institutionsListBean, cid);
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
            // With 60 rows, 60 % 20 == 0, so page 60 / 20 + 1 = 4 is fetched; with 45 rows the
            // last page was short, so a toast says all is loaded and load-more is closed as
            // successful. An empty list also passes the check and asks for page 1.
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
