/*
 * Lists comments for one item and lets the user write more. The launching intent supplies infoid,
 * infotype, ismedia and the header text. getCommentList picks the media request when ismedia is 8
 * and the institution request otherwise; both use page size 20 and the page held in the pageIndex
 * field. Pull-to-refresh resets to page 1 and load-more moves to the next page. A receiver for
 * action "3" reloads page 1 after a post and shows a timed gold dialog when a value arrives.
 */
package com.evvovo.goverment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.CommentAdapter;
import com.evvovo.base.SlidingActivity;
import com.evvovo.dialog.DialogInstitu;
import com.evvovo.dialog.GoldDialog;
import com.evvovo.requestbean.GetInstitutionsComment1Req;
import com.evvovo.requestbean.GetMediaCommentReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetDiscussList1Rsp;
import com.evvovo.view.RecycleViewDivider;

public class ActivityInstituComment extends SlidingActivity {

    TextView newTitle, topTitle, state, timer,num;
    String titles,states,timers;
    XRecyclerView instituList;
    CommentAdapter adapterNew;
    int ismedia, infoid, infotype;
    /**
     * Always 1 here; passed to CommentAdapter.notifyData with each page of results.
     */
    int isInstituComment = 1;
    /**
     * Current page, starting at 1; getCommentList sends this field, so callers set it before
     * calling.
     */
    int pageIndex = 1;
    LinearLayout write;
    /**
     * Counts broadcasts received; incremented in onReceive.
     */
    private int commentNum = 0; //评论的数量。

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each extra defaults to 1 when missing; ActivityInfodetail sends ismedia 8 and infotype
        // 1.
        ismedia = getIntent().getIntExtra("ismedia", 1);
        infoid = getIntent().getIntExtra("infoid", 1);
        infotype = getIntent().getIntExtra("infotype", 1);
        titles = getIntent().getStringExtra("titles");
        states = getIntent().getStringExtra("states");
        timers = getIntent().getStringExtra("timers");
        setContentView(R.layout.activity_institu_comment);
        newTitle = (TextView) findViewById(R.id.newTitle);
        state = (TextView) findViewById(R.id.state);
        timer = (TextView) findViewById(R.id.timer);
        num = (TextView) findViewById(R.id.num);
        topTitle = (TextView) findViewById(R.id.topTitle);
        instituList = (XRecyclerView) findViewById(R.id.instituList);
        write = (LinearLayout) findViewById(R.id.write);
        initData();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("3");
        registerReceiver(receiver, intentFilter);
    }

    void initData() {
        newTitle.setText(titles);
        state.setText(states);
        // The time text may be absent from the intent, so it is set only when present.
        if (timers!=null)
            timer.setText(timers);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        instituList.setLayoutManager(linearLayoutManager);
        instituList.setRefreshProgressStyle(21);
        instituList.setLoadingMoreProgressStyle(25);
        instituList.setArrowImageView(R.drawable.iconfont_downgrey);
        //add dividerLine
        instituList.addItemDecoration(new RecycleViewDivider(ActivityInstituComment.this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.line)));
        adapterNew = new CommentAdapter(this);
        instituList.setAdapter(adapterNew);
        instituList.setLoadingListener(new XRecyclerViewLoadingListener());
        getCommentList(1);
    }

    /**
     * Builds both request types on each call and sends one of them; the page sent comes from
     * this.pageIndex, not from the argument.
     */
    private void getCommentList(int pageIndex) {
        GetInstitutionsComment1Req request1 = new GetInstitutionsComment1Req();
        request1.qid = infoid;
        request1.pageindex = this.pageIndex;
        request1.pagesize = 20;
        GetMediaCommentReq request2 = new GetMediaCommentReq();
        request2.infoid = infoid;
        request2.infotype = infotype;
        request2.pageIndex = this.pageIndex;
        request2.pageSize = 20;
        // ismedia 8 selects the media comment request keyed by infoid and infotype; any other
        // value uses the institution request keyed by qid.
        if (ismedia == 8)
            App.getInstance().requestJsonData(request2, new instituListener(), new errorListener());
        else
            App.getInstance().requestJsonData(request1, new instituListener(), new errorListener());
    }

    class instituListener implements Response.Listener<BaseBeanRsp<GetDiscussList1Rsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetDiscussList1Rsp> res) {
            if (res.state == 1) {
                // pageIndex tells the adapter which page these rows belong to; a response whose
                // state is not 1 leaves the list unchanged.
                adapterNew.notifyData(res.data, pageIndex, isInstituComment);
            }
        }
    }

    class errorListener implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError error) {
        }

    }

    public void topBack(View v) {
        finish();
    }

    public void write(View v) {
        // The action "3" passed here matches the receiver's filter, which ties a posted comment to
        // a reload of the list.
        DialogInstitu di = new DialogInstitu(this, infoid, infotype, null, "3", ismedia);
        di.show();
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // A broadcast resets to page 1 and reloads, so a new comment appears at the first
                // page.
                pageIndex = 1;
                getCommentList(1);
                commentNum++;
                String gold = intent.getStringExtra("3");
                // The gold dialog appears only for a non-empty value in extra "3".
                if (gold != null && gold.length() > 0) {
                    Message message = new Message();
                    message.obj = intent.getStringExtra("3");
                    goldHandler.sendMessage(message);
                }
            }
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler goldHandler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            //在这里可以进行UI操作
            Object gold = msg.obj;
            // Shown only while the activity is not finishing, and cancelled after 1500 ms under
            // the same check.
            final GoldDialog dialog = new GoldDialog(ActivityInstituComment.this, gold.toString());
            if (!ActivityInstituComment.this.isFinishing()) {
                dialog.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!ActivityInstituComment.this.isFinishing())
                            dialog.cancel();
                    }
                }, 1500);
            }
        }
    };

    
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    int color(String s) {
        return s.equals("已提交") ? 0xff8BC322 : s.equals("未受理") ? 0xffAC2B2F : 0xff00A0E6;
    }

    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {

        @Override
        public void onRefresh() {
            pageIndex = 1;
            getCommentList(pageIndex);
            // Clears the no-more flag so load-more works again after a refresh.
            instituList.setIsnomore(false);
        }

        @Override
        public void onLoadMore() {
            // A count that is a multiple of 20 is taken to mean another page may exist. With 40
            // items, page 3 is requested; with 35, loading stops. An empty list (0 items) also
            // passes and requests page 2.
            if (adapterNew.getItemCount() % 20 == 0) {
                pageIndex++;
                getCommentList(pageIndex);
            } else {
                instituList.noMoreLoading();
            }
        }
    }
}
