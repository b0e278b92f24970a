/*
 * Shows a paged list of comments for either a news item or an album, and reloads it when a
 * REFRESHDATA broadcast arrives. onCreate picks the id, wires the XRecyclerView to DiscussAdapter
 * and starts a refresh. XRecyclerViewLoadingListener then moves the shared pageIndex and calls
 * getData, whose Volley reply goes to dataListener or errorListener. Those listeners read
 * pageIndex again to decide whether to end a refresh or a load-more, so pageIndex must not change
 * while a request is in flight.
 */
package com.evvovo.news;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evvovo.App;
import com.evvovo.BaseConstant;
import com.evvovo.R;
import com.evvovo.adapter.DiscussAdapter;
import com.evvovo.base.SlidingActivity;
import com.evvovo.dialog.DiscussDialog;
import com.evvovo.dialog.GoldDialog;
import com.evvovo.requestbean.GetDiscussListReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetDiscussListRsp;
import com.evvovo.view.RecycleViewDivider;

public class DiscussActivity extends SlidingActivity implements View.OnClickListener {

    /**
     * Page requested next by getData: 1 means a refresh and anything higher a load-more;
     * errorListener steps it back when a later page fails.
     */
    private int pageIndex = 1;
    private LinearLayout pinglunLayout;
    /**
     * Only one is read from the intent: newsid when NEWS_ID is present, otherwise albumid. The
     * other stays null in the adapter, the request and DiscussDialog.
     */
    private String newsid, albumid;
    private DiscussAdapter adapter;
    /**
     * Serves as the broadcast action the receiver listens for and as the extra key holding the
     * dialog text, and is also passed to DiscussDialog.
     */
    String REFRESHDATA = "REFRESHDATA";
    private XRecyclerView recyclerview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discuss);
        if (getIntent().hasExtra(BaseConstant.NEWS_ID)) {
            newsid = getIntent().getStringExtra(BaseConstant.NEWS_ID);
        } else {
            albumid = getIntent().getStringExtra(BaseConstant.CONNECT_ID);
        }
        ((TextView) findViewById(R.id.topTitle)).setText("评论");
        findViewById(R.id.back).setOnClickListener(this);
        recyclerview = (XRecyclerView) findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(7);
        recyclerview.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.line)));
        adapter = new DiscussAdapter(this, newsid, albumid);
        recyclerview.setAdapter(adapter);
        // The loading listener is attached before setRefreshing(true), so the refresh started
        // there reaches XRecyclerViewLoadingListener; onCreate makes no direct getData call.
        recyclerview.setLoadingListener(new XRecyclerViewLoadingListener());
        recyclerview.setRefreshing(true);
        pinglunLayout = (LinearLayout) findViewById(R.id.pinglunLayout);
        findViewById(R.id.shuo).setOnClickListener(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(REFRESHDATA);
        registerReceiver(receiver, filter);
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // The extra is optional: without it the list still reloads from page 1, but no
                // GoldDialog appears.
                if (intent.getStringExtra(REFRESHDATA) != null) {
                    Message message = new Message();
                    message.obj = intent.getStringExtra(REFRESHDATA);
                    goldHandler.sendMessage(message);
                }
                pageIndex = 1;
                getData();
            }
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler goldHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String ss = msg.obj.toString();
            final GoldDialog dd = new GoldDialog(DiscussActivity.this, ss);
            // The dialog stays up for 1500 ms, and both the show and the delayed cancel are
            // skipped once the activity is finishing.
            if (!DiscussActivity.this.isFinishing()) {
                dd.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!DiscussActivity.this.isFinishing()) {
                            dd.cancel();
                        }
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
        super.onDestroy();
        // unregisterReceiver throws if the receiver is not registered; the exception is only
        // printed, so onDestroy still completes.
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.back:
                finish();
                break;
            case R.id.shuo:
                new DiscussDialog(DiscussActivity.this, newsid, albumid, "-1", REFRESHDATA).show();
                break;

        }
    }


    void getData() {
        GetDiscussListReq req = new GetDiscussListReq();
        req.newsid = newsid;
        req.albumid = albumid;
        req.pageindex = pageIndex;
        // Must match the 20 that onLoadMore uses to judge whether another page may exist.
        req.pagesize = 20;
        App.getInstance().requestJsonData(req, new dataListener(), new errorListener());
    }

    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {

        @Override
        public void onRefresh() {
            pageIndex = 1;
            getData();
        }

        @Override
        public void onLoadMore() {
            // A count that is a multiple of 20 means the last page came back full. With 40 items
            // pageIndex goes from 2 to 3; with 35 items no request is made and loading is marked
            // finished.
            if (adapter.getItemCount() % 20 == 0) {
                pageIndex++;
                getData();
            } else {
                recyclerview.noMoreLoading();
            }
        }
    }

    class dataListener implements Response.Listener<BaseBeanRsp<GetDiscussListRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetDiscussListRsp> response) {

            // A state of zero or below is handled exactly like a network error, by calling
            // errorListener with a null error, which it never reads.
            if (response.state > 0) {
                adapter.notifyData(response.data, pageIndex);
                if (pageIndex == 1) {
                    recyclerview.refreshComplete();
                }
                if (pageIndex != 1) {
                    recyclerview.loadMoreComplete();
                }
            } else {
                new errorListener().onErrorResponse(null);
            }

        }
    }

    class errorListener implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError error) {
            // Ends whichever indicator the current pageIndex started. For a failed later page it
            // also steps back: if page 3 fails, pageIndex returns to 2 and the next load-more asks
            // for page 3 again.
            if (pageIndex == 1) {
                recyclerview.refreshComplete();
            }
            if (pageIndex != 1) {
                recyclerview.loadMoreComplete();
                pageIndex--;
            }

        }
    }


}
