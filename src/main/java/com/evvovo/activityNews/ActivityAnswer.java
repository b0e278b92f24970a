/*
 * Shows a paged list of question entries fetched with the user's id, under a reply-progress title,
 * and reloads page 1 each time the screen resumes. With no logged-in user, onResume skips the
 * request and shows state 2. Otherwise getData requests 20 items per page, and questionListener
 * hands them to the adapter, ends the pull indicator and picks the visible state. The other view
 * opens the question screen for logged-in users and a login dialog for anyone else.
 */
package com.evvovo.activityNews;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.adapter.AnswerAdapter;
import com.evvovo.pulltorefresh.PullToRefreshLayout;
import com.evvovo.requestbean.BeanGetInstitutionsQuestionlist;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetInstitutionsQuestionlistBean;
import com.evvovo.tools.ToastUtil;
import com.evvovo.multiStateLayout.MultiStateView;
import com.evvovo.widget.dialog.DialogGoLogin;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_answer)
public class ActivityAnswer extends Activity{

    @ViewById
    ListView instituList;
    @ViewById
    PullToRefreshLayout refresh_view;
    @ViewById
    TextView other,title;
    @ViewById
    MultiStateView mMultiStateView;
    /**
     * pageSize drives the load-more arithmetic; pageIndex is the page the listener checks to pick
     * refreshFinish or loadmoreFinish.
     */
    int pageSize=20,pageIndex=1;
    AnswerAdapter adapter;
    @AfterViews
    void init(){
        refresh_view.requestLayout();
        refresh_view.setOnRefreshListener(new refreshListener());
        title.setText("回复进度");
        other.setBackgroundResource(R.drawable.btn_write);
        other.setVisibility(View.VISIBLE);
        mMultiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData(1,true);
            }
        });
        // The footer is added before setAdapter, which older ListView versions require.
        View view= LayoutInflater.from(this).inflate(R.layout.layout_last, null, false);
        instituList.addFooterView(view);
        adapter=new AnswerAdapter();
        instituList.setAdapter(adapter);
    }

    /**
     * Runs after init and again on every return to the screen, such as coming back from the
     * question screen, so the list is reloaded from page 1.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (App.getInstance().isLogin()){
            getData(1,true);
        }else{
            mMultiStateView.setViewState(2);
        }
    }

    /**
     * reLoading is true only for the resume and retry loads, which switch to state 3 first; pull
     * refresh and load-more pass false and keep the current state.
     */
    void getData(int pageIndex, boolean reLoading) {
        if (reLoading){
            mMultiStateView.setViewState(3);
        }
        BeanGetInstitutionsQuestionlist questionlist = new BeanGetInstitutionsQuestionlist();
        questionlist.userid = App.getInstance().getUser_2().userid;
        questionlist.pageindex = pageIndex;
        questionlist.pagesize = 20;
        App.getInstance().requestJsonData(questionlist, new questionListener(), new errorListener());
    }

    /**
     * A logged-in user starts ActivityQuestion_ through its intent builder; anyone else gets the
     * login dialog.
     */
    @Click
    void other() {
        if(App.getInstance().isLogin()){
            ActivityQuestion_.intent(this).start();
        }else{
            DialogGoLogin.Dialog(this);
        }
    }

    @Click
    void back() {
        finish();
    }

    /**
     * Any request failure shows state 1, whose retry button reloads page 1 with reLoading set.
     */
    class errorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            mMultiStateView.setViewState(1);
        }
    }

    class questionListener implements Response.Listener<BaseBean<GetInstitutionsQuestionlistBean>> {
        @Override
        public void onResponse(BaseBean<GetInstitutionsQuestionlistBean> response) {
            // Each page's data goes to the adapter, and pageIndex decides which pull action is
            // marked finished.
            adapter.addData(response.data);
            if (pageIndex == 1) {
                refresh_view.refreshFinish(PullToRefreshLayout.SUCCEED);
            } else {
                refresh_view.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
            // An empty list switches to state 2, the same state shown when logged out.
            mMultiStateView.setViewState(adapter.getCount()==0?2:0);
        }
    }

    class refreshListener implements PullToRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            pageIndex = 1;
            getData(pageIndex, false);
        }


        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // With 40 items, 40 % 20 == 0, so page 40 / 20 + 1 = 3 is requested; 25 items means a
            // short last page, so a toast reports that everything is loaded instead.
            if (adapter.getCount() % pageSize == 0) {
                pageIndex = adapter.getCount() / pageSize + 1;
                getData(pageIndex, false);
            } else {
                ToastUtil.showToast("已经全部加载完");
                refresh_view.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
        }

    }


}
