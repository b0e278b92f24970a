/*
 * Shows a paged, pull-to-refresh list of comments for one item, identified by infoid and infotype,
 * and lets the user write a new one. getCommentList builds the request from the shared pageIndex
 * and pageSize fields. It picks the media endpoint when ismedia is 8, otherwise the institution
 * endpoint. instituListener and errorListener read pageIndex to decide whether to close the
 * refresh or the load-more spinner. A broadcast with action "3" reloads page one and increments
 * commentNum. commentNum is returned with result code 3 when the user goes back, swipes the panel
 * away or the activity is destroyed.
 */
package com.evvovo.activityNews;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.adapter.CommentAdapter;
import com.evvovo.network.GetData;
import com.evvovo.pulltorefresh.PullToRefreshLayout;
import com.evvovo.requestbean.BeanGetInstitutionsComment;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetDiscussListBean;
import com.evvovo.swipeback.SwipeBackBaseActivity;
import com.evvovo.tools.ToastUtil;
import com.evvovo.widget.dialog.DialogInstitu;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_institu_comment)
public class ActivityInstituComment extends SwipeBackBaseActivity {
    @ViewById
    TextView newTitle, state, timer;

    @ViewById
    LinearLayout write;

    @ViewById
    ExpandableListView content_view;
    @ViewById
    PullToRefreshLayout refresh_view;
    @Extra("titles")
    String titles;
    @Extra("states")
    String states;
    @Extra("timers")
    String timers;//发表时间

    @Extra("infoid")
    int infoid;
    @Extra("infotype")
    int infotype;
    @Extra
    int ismedia;//是否是媒体   8是

    /**
     * Passed to adapterNew.addAll as a flag on every response. Nothing in this activity changes it
     * from 1.
     */
    int isInstituComment = 1;
    /**
     * onLoadMore hard-codes 20 in its page arithmetic, so changing this alone would break the
     * next-page calculation.
     */
    int pageSize = 20;
    int pageIndex = 1;

    @Extra("")
    CommentAdapter adapterNew;

    /**
     * Swiping the panel returns the same result as back(), but with no exit animation.
     */
    @Override
    public void onPanelOpened(View panel) {
        Intent intent = new Intent();
        intent.putExtra("commentNum", commentNum);
        setResult(3, intent);
        ActivityInstituComment.this.finish();
        overridePendingTransition(0, 0);
    }

    @AfterViews
    void afterViews() {
        newTitle.setText(titles);
        state.setText(states);
        // timers may be absent from the launching Intent, so the label keeps its layout default in
        // that case.
        if (timers != null) {
            timer.setText(timers);
        }

        refresh_view.setOnRefreshListener(new refreshListener());

        // Replaces whatever the @Extra injection put into adapterNew, so the list always starts
        // from a fresh adapter.
        adapterNew = new CommentAdapter();
        content_view.setGroupIndicator(null);
        content_view.setAdapter(adapterNew);
        content_view.setChildDivider(new ColorDrawable(android.R.color.transparent));
        content_view.setChildIndicator(null);
        content_view.setOnGroupClickListener(new groupClick());
        // The argument is not used for the request. getCommentList sends the pageIndex field,
        // which starts at 1 here.
        getCommentList(1);
    }

    /**
     * Callers must set pageIndex before calling, because that field, not page, goes into the
     * request and also steers the response handlers.
     */
    private void getCommentList(int page) {
        BeanGetInstitutionsComment instituCommentList = new BeanGetInstitutionsComment();
        instituCommentList.infoid = infoid;
        instituCommentList.infotype = infotype;
        instituCommentList.pageIndex = pageIndex;
        instituCommentList.pageSize = pageSize;
        // 8 marks a media item (per the field comment), which uses the GetMediaComment endpoint.
        // Every other value uses GetInstitutionsComment.
        if (ismedia == 8) {
            System.out.println("自媒体");
            App.getInstance().requestData(this, this, GetData.GetMediaComment, instituCommentList, new instituListener(), new errorListener());
        } else {
            App.getInstance().requestData(this, this, GetData.GetInstitutionsComment, instituCommentList, new instituListener(), new errorListener());
        }

    }

    @Click
    void back() {
        Intent intent = new Intent();
        intent.putExtra("commentNum", commentNum);
        setResult(3, intent);
        ActivityInstituComment.this.finish();
    }

    @Click
    void write() {
        // The "3" passed here is the same string as the action the receiver registers for in
        // onStart.
        new DialogInstitu(this, infoid, infotype, null, "3", ismedia).show();
    }

    /**
     * Any Intent with action "3" resets to page one, reloads and counts one more new comment. That
     * count is what the caller later receives in "commentNum".
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                pageIndex = 1;
                getCommentList(1);
                commentNum++;
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction("3");

        // onStart runs each time the activity returns to the foreground. The flag keeps the
        // receiver from being registered twice, and it is unregistered only once, in onDestroy.
        if (!receiverRegistered) {
            registerReceiver(receiver, filter);
            receiverRegistered = true;
        }
    }

    private boolean receiverRegistered = false;

    @Override
    protected void onDestroy() {
        // Passes this activity to requestCancle, the same object given as the first argument to
        // requestData, so requests it started are tied to its lifetime.
        App.getInstance().requestCancle(this);
        unregisterReceiver(receiver);
        // A result is set only when at least one new comment was counted, so a visit with no new
        // comments leaves any earlier result alone.
        if (commentNum != 0) {
            Intent intent = new Intent();
            intent.putExtra("commentNum", commentNum);
            setResult(3, intent);
        }
        super.onDestroy();
    }

    /**
     * 状态对应的颜色
     * @param state 状态
     * @return color
     */
    int color(String state) {
        // Maps a state label to an opaque ARGB colour. Two labels have their own colour, and any
        // other label gets the third. A null state throws NullPointerException on equals.
        int color;
        if (state.equals("已提交")) {
            color = 0xFF8BC322;
        } else if (state.equals("未受理")) {
            color = 0xFFAC2B2F;
        } else {
            color = 0xFF00A0E6;
        }
        return color;
    }

    private int commentNum = 0;

    class instituListener implements Response.Listener<String> {
        @Override
        public void onResponse(String response) {
            Log.d("CD", JSON.toJSONString(response));
            BaseBean<GetDiscussListBean> list = JSON.parseObject(response, new TypeReference<BaseBean<GetDiscussListBean>>() {
            });
            // When verification is false nothing is added, but the spinner below is still closed
            // as a success.
            if (list.verification) {
                adapterNew.addAll(list.data, isInstituComment);
            }
            // 0: success
            if (pageIndex == 1) {
                refresh_view.refreshFinish(PullToRefreshLayout.SUCCEED);
            } else {
                refresh_view.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
        }
    }

    class errorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            // 1: failure
            if (pageIndex == 1) {
                refresh_view.refreshFinish(PullToRefreshLayout.FAIL);
            } else {
                refresh_view.loadmoreFinish(PullToRefreshLayout.FAIL);
            }
        }
    }

    class refreshListener implements PullToRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // Refresh always restarts from page one, whatever was loaded before.
            pageIndex = 1;
            getCommentList(pageIndex);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            // A full last page suggests more data. With 40 groups, 40 % 20 is 0 and pageIndex
            // becomes 3. With 35 groups the toast shows. With 0 groups pageIndex becomes 1.
            if (adapterNew.getGroupCount() % 20 == 0) {
                pageIndex = adapterNew.getGroupCount() / 20 +1;
                getCommentList(pageIndex);
            }
            else {
                ToastUtil.showToast("已经全部加载完");
                // The load-more spinner must still be closed here, because no request will arrive
                // to close it.
                refresh_view.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
        }
    }

    class groupClick implements ExpandableListView.OnGroupClickListener {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            // Returning true consumes group taps, so groups never collapse or expand when tapped.
            return true;
        }
    }
}
